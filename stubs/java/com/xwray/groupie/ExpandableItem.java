// Stand-in for the groupie library, which no registry serves: the head item of an ExpandableGroup.
package com.xwray.groupie;

/**
 * An item heading an ExpandableGroup; the group hands itself over when it is built.
 */
public interface ExpandableItem {

    void setExpandableGroup(ExpandableGroup onToggleListener);
}
