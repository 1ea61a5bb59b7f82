/*
 * Checked exception that carries an integer status code and resource id, both zero by default and
 * set only through the constructor.
 */
package com.lanvanex.konect.sdk;

class APIException extends Exception{

	private static final long serialVersionUID = 1L;
	private int _statusCode = 0;
	private int _resourceId = 0;
	
	public APIException (int statusCode, int resourceId){
		
		_statusCode = statusCode;
		_resourceId = resourceId;
		
	}
	
	public int getResourceId(){
		return _resourceId;
	}
	
	public int getStatusCode(){
		return _statusCode;
	}
}
