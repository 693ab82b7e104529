package net.dorretra.flocki;

import java.util.Random;

public class Flocki {

	float x;
	float y;
	float dx;
	float dy;
	float tx;
	float ty;
	float w,h;
	float speed;
	int marg;
	Random rand;

	Flocki() {
		tx=0;
		ty=0;
		speed = 5;
		marg = 30;
		rand = new Random();
	}

	public void init(float wi, float he) {
		w = wi;
		h = he;
		x = rand.nextFloat()*w;
		y = rand.nextFloat()*h;
	}

	public void run() {
		// With no target set, direction is random each step, each component in [-speed/2,
		// speed/2).
		if (tx==0 && ty==0) {
			dx = (float) rand.nextDouble()*speed-speed/2;
			dy = (float) rand.nextDouble()*speed-speed/2;
		}
		// A move that would leave the box (0, w-marg) on an axis is dropped, so the position stays
		// put on that axis.
		if (x+dx < w-marg && x+dx > 0) {
			x += dx;
		}
		if (y+dy < h-marg && y+dy > 0){
			y += dy;
		}
	}
	
	public void target(float x2, float y2) {
		tx = x2;
		ty = y2;
		// Scales the step to length speed: target 30,40 away gives dx=3, dy=4. A tap on the
		// current position makes c zero and keeps the last step.
		float c = (float) Math.sqrt(square(tx-x)+square(ty-y));
		if (c == 0) {
			return;
		}
		dx = speed*(tx-x)/c;
		dy = speed*(ty-y)/c;
	}
	
	float square(float r) {
		return r*r;
	}
}
