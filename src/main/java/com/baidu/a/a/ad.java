/*
 * Click listener that calls e() on its panel, whatever view was clicked.
 */
package com.baidu.a.a;

import android.view.View;

class ad implements View.OnClickListener {
	
	final i a;
	
	ad(i panel){
		this.a = panel;
	}

	@Override
	public void onClick(View view) {
		a.e();
	}

}
