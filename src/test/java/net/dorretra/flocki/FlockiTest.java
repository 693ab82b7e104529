/*
 * Tests Flocki's step: random steps stay under 2.5 on each axis, and a step that would leave the
 * box is dropped on that axis only.
 */
package net.dorretra.flocki;

import static org.junit.Assert.*;

import org.junit.Test;

public class FlockiTest {
	Flocki f = new Flocki();

	@Test
	public void randomStepStaysWithinHalfSpeed() {
		f.init(1000, 1000);
		for (int i = 0; i < 1000; i++) {
			f.run();
			assertTrue(f.dx >= -2.5f && f.dx < 2.5f && f.dy >= -2.5f && f.dy < 2.5f);
		}
	}

	@Test
	public void moveLeavingTheBoxIsDroppedOnThatAxis() {
		f.init(100, 100);
		f.target(f.x + 3, f.y + 4);
		f.x = 68;
		f.y = 2;
		f.run();
		assertEquals(68, f.x, 0);
		assertEquals(6, f.y, 1e-4);
		f.dx = -3;
		f.dy = -4;
		// Here 3 - 4 falls below zero, so y stays at 3 while x steps from 68 to 65.
		f.y = 3;
		f.run();
		assertEquals(65, f.x, 1e-4);
		assertEquals(3, f.y, 0);
	}
}
