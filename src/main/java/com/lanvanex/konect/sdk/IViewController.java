package com.lanvanex.konect.sdk;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import org.json.JSONObject;

/**
 * Controllers save and restore persistent state through a caller-supplied JSON object.
 */
interface IViewController{
	
	public View getContentView();
	
	//methods for implementing by every view controller
	
		//finalization
		public void finalizeController();
		
		//initialization method
		public void initializeController(Activity activity);
		
		//restore persistent state
		public void restoreView(JSONObject persisData);
		
		//save persistent state
		public void saveView(JSONObject persisData);
		
		/**
		 * Return true when the item was handled, following Android's menu convention.
		 */
		public boolean onContextItemSelected(MenuItem item);
		
	    public boolean onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo);
			
}
