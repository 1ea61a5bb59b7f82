/*
 * Holds an authentication code with its nonce, state and timestamp, set only by the constructor
 * and read through getters.
 */
package com.lanvanex.konect.sdk;

public class KonectAuthenticationCode {

	private String _code = null;
	private String _state = null;
	private String _nonce = null;
	private String _timestamp = null;
	
	/**
	 * Arguments come in the order code, nonce, state, timestamp.
	 */
	public KonectAuthenticationCode(String code, String nonce, String state,String timestamp){
		_code = code;
		_state = state;
		_nonce = nonce;
		_timestamp = timestamp;
	}
	
	public String getCode(){
		return _code;
	}
	
	public String getNonce(){
		return _nonce;
	}
	
	public String getState(){
		return _state;
	}
	
	public String getTimestamp(){
		return _timestamp;
	}
}
