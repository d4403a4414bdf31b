/*
 * Implements t45 and keeps the given yj0.d listener in mListener.
 */
package unnamed

class ListenerAdapter3(r: qu4, val mListener: yj0.d) : t45
