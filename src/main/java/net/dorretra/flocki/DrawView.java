/*
 * Draws one animated sprite over a green rectangle the size of the view, using the position and
 * step of a Flocki that the drawing thread keeps changing. Each draw swaps between two images, and
 * a step with zero or negative dx picks the mirrored pair. A touch-down passes the tap point to
 * the Flocki as its new target. Nothing sizes the rectangle until init runs.
 */
package net.dorretra.flocki;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class DrawView extends View {
	Paint p2;
	int nextFrame;
	Paint paint;
	Flocki flocki;
	int w,h;
	Bitmap flocki1;
	Bitmap flocki1l;
	Bitmap flocki2;
	Bitmap flocki2l;
	Matrix mirr;
	
    public DrawView(Context context, Flocki _flocki) {
        super(context);
        // nextFrame only ever takes 1 or 2, flipping on every onDraw, so the two images alternate
        // one per redraw.
        nextFrame = 1;
        paint = new Paint();
        paint.setColor(Color.GREEN);
        flocki1 = BitmapFactory.decodeResource(getResources(), R.drawable.flocki1);
        flocki2 = BitmapFactory.decodeResource(getResources(), R.drawable.flocki2);
        // horizontally mirrored copies, used while moving left
        mirr = new Matrix();
        // Scaling x by -1 flips the image left to right, and createBitmap applies that matrix to
        // build each left-facing copy.
        mirr.preScale(-1, 1);
        flocki1l = Bitmap.createBitmap(flocki1, 0, 0, flocki1.getWidth(), flocki1.getHeight(), mirr, false);
        flocki2l = Bitmap.createBitmap(flocki2, 0, 0, flocki1.getWidth(), flocki1.getHeight(), mirr, false);
        p2 = new Paint();
        p2.setColor(Color.BLACK);
        flocki = _flocki;
    }

    public void init() {
        // The measured size is zero before layout, so init must run after measuring or onDraw's
        // rectangle is empty.
        w = getMeasuredWidth();
        h = getMeasuredHeight();
    }    
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		canvas.drawRect(0, h, w, 0, paint);
        if (nextFrame == 1) {
        	canvas.drawBitmap((flocki.dx>0)?flocki1:flocki1l, flocki.x, flocki.y, null);
        	nextFrame = 2;
        } else {
        	canvas.drawBitmap((flocki.dx>0)?flocki2:flocki2l, flocki.x, flocki.y, null);
        	nextFrame=1;
        }
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		switch (event.getAction()) {

    	case MotionEvent.ACTION_DOWN:
    		flocki.target(x,y);
    		break;

		}
		// Returning true for every event keeps the rest of a gesture coming here, where only
		// ACTION_DOWN acts.
		return true;
	}

	public void show(String s) {
		Toast t = Toast.makeText(getContext(), s, 2);
		t.show();
	}
}
