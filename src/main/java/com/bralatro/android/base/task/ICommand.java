/*
 * Command contract with one execute method that takes no arguments and returns nothing.
 */
package com.bralatro.android.base.task;

public interface ICommand
{
    void execute();
}
