/*
 * Click listener that calls d() on its panel, whatever view was clicked.
 */
package com.baidu.a.a;

import android.view.View;

class ae implements View.OnClickListener {
	
	final i a;
	
	ae(i panel){
		this.a = panel;
	}

	@Override
	public void onClick(View view) {
		a.d();
	}

}
