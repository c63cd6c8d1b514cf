/*
 * Named integer HTTP status codes, where 403 carries a server-maintenance name instead of its
 * usual forbidden meaning.
 */
package de.obsania.connect.network;

public class HTTPConstants {
	 public static final int HTTP_OK = 200;
	 public static final int HTTP_BAD_REQUEST = 400; 
	 public static final int HTTP_UNAUTHORIZED = 401; 
	 public static final int HTTP_SERVER_MAINTENANCE_ERROR = 403; 
	 public static final int HTTP_SERVER_ERROR = 500; 
}
