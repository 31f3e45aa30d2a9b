/*
 * Drives the region-selection presenter against a recording screen and a view model built inline.
 * Constructing the presenter is enough to push the rows and the marked position to the screen. A
 * later tap by index either hands a region to the screen and finishes it, or is ignored if the
 * index lies past the list.
 */
package com.bralatro.android.mvp.regionselection.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.regionselection.controls.RegionSelectionListItemData;
import com.bralatro.android.view.model.IOldRegionsSelectionViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The region choice at start-up: the rows, which one is marked, and what a tap picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionSelectionFragmentPresenterTest {

    private final RegionAndCountry uk = new RegionAndCountry(null, "CFD, gb-en, 1");
    private final RegionAndCountry germany = new RegionAndCountry(null, "CFD, de-de, 3");
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty spy, but
     * calls within one test share it.
     */
    private final ScreenSpy screen = new ScreenSpy();

    @Test
    public void theSavedRegionIsMarkedAndATapPicksItsRowAndCloses() {
        RegionSelectionFragmentPresenter presenter = new RegionSelectionFragmentPresenter(screen, old(germany));

        // No call beyond the constructor comes before this, so the constructor alone delivers the
        // two rows.
        assertEquals(2, screen.rows.size());
        assertFalse(screen.rows.get(0).isSelected());
        assertTrue(screen.rows.get(1).isSelected());
        // Position 1 is germany's index in the list that old() returns, which puts uk first.
        assertEquals(1, screen.position);

        // Row 0 is uk, so the presenter passes uk to setSelectedCountry and then calls finish.
        presenter.onListItemClick(0);

        assertSame(uk, screen.picked);
        assertTrue(screen.finished);
    }

    @Test
    public void withNothingSavedTheFirstRegionIsMarkedAndATapOutsideTheListIsIgnored() {
        RegionSelectionFragmentPresenter presenter = new RegionSelectionFragmentPresenter(screen, old(null));

        assertTrue(screen.rows.get(0).isSelected());
        assertEquals(0, screen.position);

        // Index 2 lies past the two rows, and the call neither throws nor reaches
        // setSelectedCountry or finish.
        presenter.onListItemClick(2);

        assertNull(screen.picked);
        assertFalse(screen.finished);

        // With no regions at all and nothing saved, the list is simply empty.
        new RegionSelectionFragmentPresenter(screen, new IOldRegionsSelectionViewModel() {
            @Override
            public List<RegionAndCountry> getRegionList() {
                return Collections.emptyList();
            }

            @Override
            public RegionAndCountry getSelectedRegion() {
                return null;
            }
        });
        // This third presenter reuses the spy, so the empty list replaces the two rows set earlier
        // in this test.
        assertTrue(screen.rows.isEmpty());
    }

    /**
     * Returns a view model whose list is always uk then germany and whose saved region is the
     * argument, which may be null.
     */
    private IOldRegionsSelectionViewModel old(final RegionAndCountry selected) {
        return new IOldRegionsSelectionViewModel() {
            @Override
            public List<RegionAndCountry> getRegionList() {
                return Arrays.asList(uk, germany);
            }

            @Override
            public RegionAndCountry getSelectedRegion() {
                return selected;
            }
        };
    }

    /**
     * Records each call from the presenter in a field for the assertions. The position starts at
     * -1, so a presenter that never sets it is caught by the position checks.
     */
    private static final class ScreenSpy implements IRegionSelectionViewModel {
        List<RegionSelectionListItemData> rows;
        /**
         * -1 is a value the tests never expect, so it marks a position that was never set.
         */
        int position = -1;
        RegionAndCountry picked;
        boolean finished;

        @Override
        public BasePresenter getPresenter() {
            return null;
        }

        @Override
        public void setListData(List<RegionSelectionListItemData> list) {
            rows = list;
        }

        @Override
        public void setSelectedPosition(int position) {
            this.position = position;
        }

        @Override
        public void setSelectedCountry(RegionAndCountry country) {
            picked = country;
        }

        @Override
        public void finish() {
            finished = true;
        }
    }
}
