/*
 * Shows the speed bet tenors as a single-choice list and checks the one equal to the products
 * model's current tenor. Tapping a row stores that tenor as current, saves its duration as the
 * last selected tenor, dispatches a non-blocking speed bet search and calls the tenor-change
 * listener. The constructor links the shared filter view model's subscriptions to this fragment's
 * price subscription, and onActivityCreated subscribes to that view model's product when it has
 * one. The subscription asks for the durations of findable tenors inside the product's configured
 * min/max range. Price updates for that product redraw the rows on screen.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.TenorDetailsListAdapter;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.speedbet.ITenorChanged;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.product.SpeedbetProductConfigurationModel;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.view.model.SpeedBetProductFilterViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SpeedBetTenorFilterFragment extends BaseFragment<SpeedBetProductFilterViewModel>
{
    /**
     * The default listener does nothing, so a tap works before setTenorChangeListener is called.
     * The setter accepts null, which is why the click handler still checks for null.
     */
    private ITenorChanged iListener = new ITenorChanged()
    {
        @Override
        public void tenorClicked()
        {
            // placeholder, to keep iListener not null
        }
    };

    private ListView listView;
    private TenorDetailsListAdapter adapter;

    private SpeedBetProductModel productModel;

    public static SpeedBetProductFilterViewModel getModel()
    {
        return AppModel.instance.speedBetProductFilterViewModel;
    }

    public SpeedBetTenorFilterFragment()
    {
        productModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();

        // The view model comes from the AppModel singleton, so every instance of this fragment
        // shares one filter view model and its subscription model.
        model = SpeedBetTenorFilterFragment.getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.speedbet_product_sort, container, false);
        listView = (ListView) rootView.findViewById(R.id.sort_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new TenorDetailsListAdapter(getActivity(), R.layout.speedbet_sort_cell);

        // i follows the adapter position of each added tenor. If no tenor matches the current one,
        // currentSelectedIndex stays 0 and the first row is checked. If several match, the last
        // one wins. Example: with tenors 30, 60, 120 and current 60, index 1 is checked.
        int i = 0;
        int currentSelectedIndex = 0;
        for (final TenorDetail tenorDetail : getProductsModel().getTenorDetails())
        {
            adapter.add(tenorDetail);
            if (tenorDetail.compareTo(getProductsModel().getCurrentTenor()) == 0)
            {
                currentSelectedIndex = i;
            }
            i++;
        }
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // Stores the chosen tenor, reruns the speed bet search and notifies the listener
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id)
            {
                Log.i("", "Item Clicked " + position);
                getProductsModel().setCurrentTenor(adapter.getItem(position));
                // The duration is read back from the tenor that was just stored as current.
                AppModel.instance.setSpeedBetLastSelectedTenor((BaseActivity) getActivity(), getProductsModel().getCurrentTenor().getDuration());

                // The search reads the shared search and results view models from the library, so
                // it uses the tenor set above.
                new SearchGetResultsTask(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel)
                        .setSearchType(SearchGetResultsTask.SearchType.SearchTypeSpeedBet)
                        .setBlocking(false)
                        .dispatch();
                if (iListener != null)
                {
                    iListener.tenorClicked();
                }
            }
        });

        listView.setItemChecked(currentSelectedIndex, true);

        return rootView;
    }

    public void setTenorChangeListener(ITenorChanged listener)
    {
        iListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (model.getProductModel() != null)
        {
            subscribePrice(model.getProductModel());
        }
    }

    public SpeedBetProductModel getProductsModel()
    {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters()
    {
        // The list stays empty when the filter product, the speed bet products model or the
        // product's speed bet configuration is missing. In that case no tenors are set on the
        // parameters.
        List<Integer> durationList = new ArrayList<>();

        SpeedBetProductModel speedBetProductModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
        ProductModel productModel = model.getProductModel();
        if (productModel != null && speedBetProductModel != null && productModel.getSpeedBetConfiguration() != null)
        {
            for (TenorDetail tenorDetail : getVisibleTenors(speedBetProductModel, productModel.getSpeedBetConfiguration()))
            {
                durationList.add(tenorDetail.getDuration());
            }
        }

        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Flags are combined with bitwise OR, so all three subscription kinds are requested
        // together.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG);

        if (durationList.size() > 0)
        {
            params.setTenors(durationList);
        }

        return params;
    }

    /**
     * Keeps tenors that are findable and whose duration lies in the configured range, both bounds
     * included. Example: with min 30 and max 300, durations 30 and 300 are kept and 15 and 600 are
     * dropped. A tenor that is not findable is dropped whatever its duration.
     */
    private List<TenorDetail> getVisibleTenors(SpeedBetProductModel speedBetProductModel, SpeedbetProductConfigurationModel speedBetProductConfigModel)
    {
        List<TenorDetail> visibleTenors = new ArrayList<>();
        for (TenorDetail tenorDetail : speedBetProductModel.getTenorDetails())
        {
            if (tenorDetail.getFindable() &&
                    tenorDetail.getDuration().intValue() >= speedBetProductConfigModel.getMinTenor().intValue() &&
                    tenorDetail.getDuration().intValue() <= speedBetProductConfigModel.getMaxTenor().intValue())
            {
                visibleTenors.add(tenorDetail);
            }
        }
        return visibleTenors;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate)
    {
        super.handlePriceUpdates(toUpdate);

        for (ProductModel productModel : toUpdate)
        {
            // Only an update for the filter's own product matters here. Every row from the first
            // to the last visible position, both included, is refreshed in place. Off-screen rows
            // are left to the adapter when they scroll into view.
            if (model != null && model.getProductModel() != null && productModel.equals(model.getProductModel()))
            {
                for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++)
                {
                    adapter.updateItemAtPosition(i, listView);
                }
            }
        }
    }
}
