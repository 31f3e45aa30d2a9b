/*
 * Marker interface: a task is an ICommand that adds no further members.
 */
package com.bralatro.android.base.task;

public interface ITask extends ICommand
{

}
