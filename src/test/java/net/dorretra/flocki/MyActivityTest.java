package net.dorretra.flocki;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// Robolectric's SystemClock.sleep does not sleep, so DrawThread spins: tests wait only until what
// they look for is seen and end the thread afterwards. Focus is given as the system gives it; the
// controller's windowFocusChanged would idle a main looper that DrawThread never lets empty.
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
	ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
	MyActivity a = controller.get();

	@After
	public void endThread() throws InterruptedException {
		// dt is null when window focus was never given, as in showMakesToast.
		if (a.dt != null) {
			a.dt.setUncaughtExceptionHandler((t, e) -> { });
			a.dt.flocki = null; // its next step throws
			a.dt.dv = null;
			// The join is bounded so that a thread which never ends cannot hang the suite.
			a.dt.join(1000);
		}
	}

	void waitForMove(float x, float y) throws InterruptedException {
		// Polls for about five seconds at most and returns even without a move, so callers assert
		// afterwards.
		for (int i = 0; i < 5000 && a.flocki.x == x && a.flocki.y == y; i++) {
			Thread.sleep(1);
		}
	}

	@Test
	public void firstFocusPlacesFlockiAndStartsOneThread() throws InterruptedException {
		a.onWindowFocusChanged(true);
		assertTrue(a.dv.w > 0 && a.dv.w == a.dv.getMeasuredWidth() && a.dv.h == a.dv.getMeasuredHeight());
		assertTrue(a.flocki.x >= 0 && a.flocki.x < a.dv.w && a.flocki.y >= 0 && a.flocki.y < a.dv.h);
		DrawThread first = a.dt;
		assertTrue(first.isAlive());
		a.onWindowFocusChanged(false);
		a.onWindowFocusChanged(true);
		// Regaining focus must not start a second thread.
		assertSame(first, a.dt);
		controller.pause().stop().destroy();
		first.join(1000);
		assertFalse(first.isAlive());
	}

	@Test
	public void flockiWanders() throws InterruptedException {
		a.onWindowFocusChanged(true);
		float x = a.flocki.x, y = a.flocki.y;
		waitForMove(x, y);
		assertTrue(a.flocki.x != x || a.flocki.y != y);
	}

	@Test
	public void tapSetsTargetAndFlockiHeadsThere() throws InterruptedException {
		a.onWindowFocusChanged(true);
		float x, y;
		// holding the queue stops DrawThread before its next step, which would race with the tap
		synchronized (Looper.getMainLooper().getQueue()) {
			// Only once DrawThread is BLOCKED on this lock is the position read here sure to stay
			// put.
			while (a.dt.getState() != Thread.State.BLOCKED) {
				Thread.yield();
			}
			x = a.flocki.x;
			y = a.flocki.y;
			a.dv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 60, y + 80, 0));
		}
		assertEquals(x + 60, a.flocki.tx, 0);
		assertEquals(y + 80, a.flocki.ty, 0);
		// The offset (60, 80) is 100 long; scaled to a step of 5 it gives (3, 4).
		assertEquals(3, a.flocki.dx, 1e-4);
		assertEquals(4, a.flocki.dy, 1e-4);
		waitForMove(x, y);
		assertTrue(a.flocki.x > x || a.flocki.y > y);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawsFieldAndAlternatingFrames() throws InterruptedException {
		a.onWindowFocusChanged(true);
		// The thread is stopped so that only these draws change the frame and dx.
		endThread();
		a.flocki.x = 40;
		a.flocki.y = 50;
		Bitmap b = Bitmap.createBitmap(a.dv.w, a.dv.h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		int red = Color.rgb(200, 30, 30), blue = Color.rgb(30, 60, 200);
		// dx, then the colours near the frame's left and right corners: the frames are triangles
		// pointing right, mirrored unless dx is above zero
		int[][] frames = {{1, red, Color.GREEN}, {1, blue, Color.GREEN}, {0, Color.GREEN, red}, {0, Color.GREEN, blue}};
		for (int[] frame : frames) {
			a.flocki.dx = frame[0];
			// Each draw switches frame, so two draws with the same dx give red, then blue.
			a.dv.draw(c);
			assertEquals(frame[1], b.getPixel(42, 52));
			assertEquals(frame[2], b.getPixel(67, 52));
		}
		assertEquals(Color.GREEN, b.getPixel(a.dv.w - 1, a.dv.h - 1));
	}

	@Test
	public void showMakesToast() {
		a.dv.show("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}
}
