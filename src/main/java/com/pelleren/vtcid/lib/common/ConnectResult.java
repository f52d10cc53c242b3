package com.pelleren.vtcid.lib.common;

/**
 * Connect result list
 *
 */
public enum ConnectResult
{
	/**
	 * Initialize completed
	 */
    INIT_OK,
	/**
	 * Cannot connect
	 */
    CONNECT,
	/**
	 * Cannot get data
	 */
    DATA,
	/**
	 * Has no internet
	 */
    INTERNET,
    /**
	 * Socket error
	 */
    SOCKET,
	/**
	 * TLS error
	 */
    TLS,
	/**
	 * Data receive is Empty
	 */
    EMPTY,
	/**
	 * Data receive is not finished
	 */
    NOT_FINISH
}
