package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.speedbet.ticket.SpeedBetTicketFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.view.model.SpeedBetTabbedTicketContainerActivityModel;

/**
 * Pages through the speed bet tickets of the products in the tabbed ticket model, one
 * SpeedBetTicketFragment each, starting at the model's current position. The page shown is the
 * model's selected product, which the ticket pages read. The pages are the products the model
 * held as the ticket opened: the model keeps the products screen's search results, which a
 * products screen opened later (Countdowns) searches anew, while this ticket waits below it.
 */
public class SpeedBetOrderTicketsContainerFragment extends BaseFragment {

    private static SpeedBetTabbedTicketContainerActivityModel getContainerModel() {
        return AppModel.instance.speedBetTabbedTicketContainerActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.speedbet_order_tickets_container, container, false);

        ViewPager pager = (ViewPager) rootView.findViewById(R.id.speedbet_ticket_pager);
        final List<ProductModel> products = getContainerModel().getProducts() == null
                ? new ArrayList<ProductModel>() : new ArrayList<>(getContainerModel().getProducts());
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SpeedBetTicketFragment fragment = new SpeedBetTicketFragment();
                Bundle args = new Bundle();
                args.putInt(SpeedBetTicketFragment.INDEX, position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return products.size();
            }

            /**
             * The page's product is selected before the page is told it is visible.
             */
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                getContainerModel().setPosition(position);
                getContainerModel().setSelectedProductModel(products.get(position));
                super.setPrimaryItem(container, position, object);
            }
        });
        pager.setCurrentItem(getContainerModel().getCurrentPosition());

        return rootView;
    }
}
