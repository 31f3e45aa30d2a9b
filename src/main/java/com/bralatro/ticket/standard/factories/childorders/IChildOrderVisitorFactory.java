/*
 * Declares an empty class with no members, which ChildOrderVisitorFactory extends.
 */
package com.bralatro.ticket.standard.factories.childorders;

public class IChildOrderVisitorFactory {
}
