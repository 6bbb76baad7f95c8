/*
 * Declares a member-less singleton object in the selection package.
 */
package selection

object Empty
