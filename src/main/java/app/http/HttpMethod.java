/*
 * Request kinds that buildRequest maps to query, form or JSON encoding.
 */
package app.http;

public enum HttpMethod {
	/**
	 * HTTP请求类型
	 */
	GET, POST,POST_JSON
}
