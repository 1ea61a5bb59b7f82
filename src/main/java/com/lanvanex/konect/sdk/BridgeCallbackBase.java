/*
 * Forwards commands to a bridge delegate and routes each returned JSON string to its waiting
 * callback: requestCallback stores the callback under an id in a static map shared by all
 * instances, and callbackReturn removes and invokes it.
 */
package com.lanvanex.konect.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BridgeCallbackBase
{
	private static Map<String,IObjectCallback<JSONObject>> _callbackReturnMap = new HashMap<String,IObjectCallback<JSONObject>>();
	
	protected String _callbackId = null;
	private IKonectBridgeCallback _delegate = null;
			
	public BridgeCallbackBase(String callbackId, IKonectBridgeCallback callbackDelegate){
		_callbackId = callbackId;
		_delegate = callbackDelegate;
	}
	
	public void requestCallback(String method, String command,JSONObject parameters,IObjectCallback<JSONObject> callback){
		String callbackReturnId = null;
		
		// Without a callback, the delegate gets a null return id.
		if(callback != null){
			callbackReturnId = String.valueOf(callback.hashCode()); 
			_callbackReturnMap.put(callbackReturnId, callback );
		}
		
		_delegate.callback(method, command, parameters,callbackReturnId);
	}
	
	public static void callbackReturn(String callbackReturnId,String result){
		if(_callbackReturnMap.containsKey(callbackReturnId)){
			IObjectCallback<JSONObject> callback = _callbackReturnMap.get(callbackReturnId);
			_callbackReturnMap.remove(callbackReturnId);
			
			try {
				callback.callback(new JSONObject(result));
			} catch (JSONException e) {
				callback.callback(new JSONObject());
			}
		}
	}
}
