/*
 * Thrown by RouteSearch when no direct or one-hop path gives a positive output; QuoteFetcher shows
 * it as the no-pool message.
 */
package app.swap

class NoRouteException(message: String) : Exception(message)
