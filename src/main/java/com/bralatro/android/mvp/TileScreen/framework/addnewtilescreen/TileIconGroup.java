/*
 * A named, ordered list of tile icons for one section of the add-tile grid. Its row width is 4
 * unless changed.
 */
package com.bralatro.android.mvp.TileScreen.framework.addnewtilescreen;

import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;

import java.util.ArrayList;
import java.util.List;

public class TileIconGroup {
        private final String groupName;
        private final List<ITileIcon> tileIcons;
        private int maxPerRow = 4;

        public TileIconGroup(String groupName) {
            this.groupName = groupName;
            this.tileIcons = new ArrayList<>();
        }

        /**
         * Null icons are skipped, so add never puts a null into the list.
         */
        public void add(ITileIcon icon)
        {
            if (icon != null) {
                this.tileIcons.add(icon);
            }
        }

        /**
         * Keeps the value at 1 or more; for example, 0 or -3 become 1. Returns this so calls can
         * be chained.
         */
        public TileIconGroup setMaxPerRow(int max) {
            this.maxPerRow = Math.max(1, max);
            return this;
        }

        public String getGroupName() {
            return this.groupName;
        }

        /**
         * Returns the live list, not a copy, so additions made through it skip the null check in
         * add.
         */
        public List<ITileIcon> getTileIcons() {
            return this.tileIcons;
        }

        public int getMaxPerRow() { return this.maxPerRow; }
    }
