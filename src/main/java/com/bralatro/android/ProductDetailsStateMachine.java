/*
 * Coordinates requests for product details, news lists and news bodies against the server, and
 * maps the replies into shared product and news models. Each public request creates a Responder
 * that is appended to responders, whose head is the one being processed, and to
 * respondersToSendRequestsFor, from which each processNextResponder call pops one entry and either
 * sends it or answers a details request from cached models. Response and timeout handlers find the
 * Responder, update the models, null its request and hand results to the callback; checkResponder
 * then drops the head once its request is null and moves on. The responder lists are used under
 * one ReentrantLock, and methods that find it already held defer themselves through the Handler by
 * 100 ms. Market hours are rebuilt into per-day entries, and checkProduct decides whether a
 * product may be acted on.
 */
package com.bralatro.android;

import android.os.Handler;
import android.util.Log;

import com.bralatro.android.base.MLString;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.content.ContentDataBodyRequestEvent;
import com.bralatro.android.events.content.ContentDataBodyResponseEvent;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.content.ProductContentRequestEvent;
import com.bralatro.android.events.content.ProductContentResponseEvent;
import com.bralatro.android.events.content.ProductContentStopStreamingRequestEvent;
import com.bralatro.android.events.content.ProductDetailsRequestEvent;
import com.bralatro.android.events.content.ProductDetailsResponseEvent;
import com.bralatro.android.events.content.ServerClearProductCacheEvent;
import com.bralatro.android.events.content.StreamingProductContentResponseEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.product.ClientSentimentUpdatedEvent;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.ForwardsUtils;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.ProductTradingHours;
import com.bralatro.android.model.ProductTradingHoursPeriod;
import com.bralatro.android.model.ProductTradingHoursUtils;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDetailsV2Proto;
import com.bralatro.iphone.api.protos.attributes.ContentDataBodyProto;
import com.bralatro.iphone.api.protos.attributes.ContentDataProto;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductFundamentalsProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ProductDetailsStateMachine extends AbstractCMCStatemachine
{
	/**
	 * Pairs a callback with the request it waits on. A null request marks the entry as answered,
	 * timed out or cleared; checkResponder removes such an entry once it is at the head of
	 * responders.
	 */
	private class Responder
	{
		/**
		 * Cast to ProductDetailsResponder or NewsResponder by the handler that answers it,
		 * matching the kind of request it was queued with.
		 */
		protected ProductResponder  responder;
		protected IRequestEvent     request;
		/**
		 * Set when the server cleared the product cache while this details request was pending;
		 * the next response or cached answer then re-sends the request instead of delivering.
		 */
		protected boolean 			requeryNeeded = false;
		/**
		 * Set by processNextResponder when every requested product is already cached, so
		 * handleCachedResponse, not a server reply, answers it.
		 */
		protected boolean 			answerFromCache = false;
	}

	/**
	 * Guarded by synchronizing on the list itself rather than by lock.
	 */
	private List<ProductsRetainer> productRetainers = new ArrayList<ProductsRetainer>(  );
	/**
	 * News callbacks that have received a content list and so receive each streaming content
	 * update; added in handleProductContentResponse, removed by stopContentStreamingUpdates.
	 */
	private List<NewsResponder> newsResponders = new ArrayList<NewsResponder>();
	/**
	 * The head, at index 0, is the responder being processed. News timeouts and checkResponder act
	 * on it.
	 */
	private List<Responder> responders = new ArrayList<Responder>();
	/**
	 * Guards responders, respondersToSendRequestsFor and newsResponders. Methods that may be
	 * reached while it is already held use tryLock below and retry later.
	 */
	private final ReentrantLock lock = new ReentrantLock();
	/**
	 * FIFO of responders whose requests have not been sent yet; processNextResponder removes one
	 * entry per call. An entry stays in responders after it leaves this queue.
	 */
	private LinkedList<Responder> respondersToSendRequestsFor = new LinkedList<Responder>();

	/**
	 * Created with no Looper argument, so it posts to the Looper of the thread that constructs
	 * this object; every deferred retry and the cache-cleared event run there.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Shared instance, created eagerly when the class is loaded.
	 */
	public final static ProductDetailsStateMachine instance = new ProductDetailsStateMachine();

	/**
	 * Supplies product codes that cleanUnusedProducts gathers and passes on to appModel; the
	 * collection may be null.
	 */
	public interface ProductsRetainer
	{
		Collection<ProductCode> retainedProducts();
	}

	public ProductDetailsStateMachine()
	{
		postConstruct();
	}

	/**
	 * Acquires the lock only when this thread did not already hold it. ReentrantLock.tryLock also
	 * succeeds for a thread that already owns the lock, giving a hold count of 2 or more; that
	 * extra hold is released at once and false is returned, so callers defer through the handler
	 * instead of running nested inside another locked section. It also returns false while another
	 * thread holds the lock.
	 */
	private boolean tryLock()
	{
		if( lock.tryLock() )
		{
			if( 1 == lock.getHoldCount() )
			{
				return true;
			}

			lock.unlock();
		}

		return false;
	}

	/**
	 * Runs when a product details request gets no reply. Unlike the two content timeouts below, it
	 * finds the responder by the timed-out request, so a pending details request that is not at
	 * the head is still notified.
	 */
	@TimoutEventHandler
	protected void handlePriceSubscriptionRequestTimeout( ProductDetailsRequestEvent e )
	{
		// The responder is found by the timed-out request. Nulling its request lets checkResponder
		// drop it once it reaches the head.
		lock.lock();
		try
		{
			Responder lastResponder = getResponder( e );
			if (null != lastResponder)
			{
				lastResponder.request = null;
				((ProductDetailsResponder)lastResponder.responder).productDetailsDidTimeout();
			}
		}
		catch( Exception eString )
		{}
		finally
		{
			lock.unlock();
		}

		// Called after unlock: checkResponder uses tryLock, which would fail and defer by 100 ms
		// if this thread still held the lock.
		checkResponder();
	}

	/**
	 * Acts on the head responder, not on the one owning the event: it nulls the head's request and
	 * notifies it as a NewsResponder, then checkResponder drops it.
	 */
	@TimoutEventHandler
	protected void handlePriceSubscriptionRequestTimeout( ProductContentRequestEvent e )
	{
		lock.lock();
		try
		{
			if (0 < this.responders.size())
			{
				Responder lastResponder = this.responders.get( 0 );
				lastResponder.request = null;
				((NewsResponder) lastResponder.responder).productContentDidTimeout();
			}
		}
		catch( Exception eString )
		{}
		finally
		{
			lock.unlock();
		}

		checkResponder();
	}	
	
	/**
	 * Same flow as the content list timeout, but reports newsContentDidTimeout for a news body
	 * request.
	 */
	@TimoutEventHandler
	protected void handlePriceSubscriptionRequestTimeout( ContentDataBodyRequestEvent e )
	{
		lock.lock();
		try
		{
			if (0 < this.responders.size())
			{
				Responder lastResponder = this.responders.get( 0 );
				lastResponder.request = null;
				((NewsResponder) lastResponder.responder).newsContentDidTimeout();
			}
		}
		catch( Exception eString )
		{}
		finally
		{
			lock.unlock();
		}

		checkResponder();
	}		
	
	
	/**
	 * Clears cached product and news models, then drops all pending responders, lifting the app
	 * blocking only when some were pending. newsResponders is emptied too, so earlier listeners
	 * get no further streaming updates.
	 */
	@Override
	protected void onLogout()
	{
		appModel.clearProductModels();
		appModel.clearNewsModels();
		
		lock.lock();
		try
		{
			if (0 < this.responders.size()) 
			{
				this.responders.clear();
				appModel.removeBlocking(this);				
			}
		}
		catch( Exception eString ) 
		{ }
		finally 
		{ 
			lock.unlock(); 
		}
		clearResponder();
		newsResponders.clear();
	}

	/**
	 * Sends the first request queued while disconnected, since addResponder returns before sending
	 * in that state. Each call pops only one entry; later ones go out on further
	 * processNextResponder calls, such as those from addResponder and checkResponder.
	 */
	@Override
	protected void onServiceConnected()
	{
		processNextResponder();
	}

	/**
	 * Marks the head request as finished and forgets streaming listeners; the head itself is
	 * removed on the next checkResponder.
	 */
	@Override
	protected void onServiceDestroyed()
	{
		clearResponder();
		newsResponders.clear();
	}

	@Override
	public void onLowMemory()
	{

	}

	/**
	 * Drops every cached product model, flags the in-flight details request for a re-send, and
	 * announces the clear 100 ms later on the handler thread, after the lock has been released.
	 */
	@EventHandler
	public void handleServerClearProductCache( final ServerClearProductCacheEvent serverClearProductCacheEvent )
	{
		lock.lock();

		try
		{
			appModel.clearProductModels();

			if( 0 < responders.size() )
			{
				Responder responder = responders.get( 0 );
				// Exact class match, so only a plain ProductDetailsRequestEvent is flagged; only
				// the head is checked, and responders further back keep their flag unset.
				if( null != responder.request && responder.request.getClass().equals( ProductDetailsRequestEvent.class ) )
				{
					//need to repopulate currently processing responder.
					responder.requeryNeeded = true;
				}
			}

			handler.postDelayed( new Runnable()
			                     {
				                     @Override
				                     public void run()
				                     {
					                     EventDispatcher.instance.dispatch(ProductCacheClearedEvent.create());
				                     }
			                     },
			                     100 );
		}
		catch( Exception eString )
		{ }
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * A retainer already registered is ignored, so each one is counted once.
	 */
	public void addProductRetainer( ProductsRetainer retainer )
	{
		synchronized ( productRetainers )
		{
			if( !productRetainers.contains( retainer ) )
			{
				productRetainers.add( retainer );
			}
		}
	}

	/**
	 * Removing a retainer that was never registered does nothing.
	 */
	public void removeProductRetainer( ProductsRetainer retainer )
	{
		synchronized( productRetainers )
		{
			if( productRetainers.contains( retainer ) )
			{
				productRetainers.remove( retainer );
			}
		}
	}

	/**
	 * Gathers the union of codes reported by every retainer, skipping null collections, and passes
	 * it to appModel.clearProductModels in one call. Holding the productRetainers monitor keeps
	 * retainers from being added or removed mid-scan; with no retainers the set is empty.
	 */
	public void cleanUnusedProducts()
	{
		synchronized ( productRetainers )
		{
			Set<ProductCode> productCodeSet = new HashSet<ProductCode>(  );

			for( ProductsRetainer retainer : productRetainers )
			{
				Collection<ProductCode> retainedProducts = retainer.retainedProducts();
				if( null != retainedProducts )
				{
					productCodeSet.addAll( retainedProducts );
				}
			}

			appModel.clearProductModels( productCodeSet );
		}
	}

	/**
	 * Pops the oldest unsent responder and either sends its request or, for a details request
	 * whose products are all cached, schedules handleCachedResponse. Entries with a null request,
	 * such as ones that timed out before being sent, are popped and dropped without a message.
	 */
	private void processNextResponder()
	{
		// Lock busy or already held by this thread: retry in 100 ms on the handler thread.
		if(!tryLock())
		{
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					processNextResponder();
				}
			}, 100);

			return;
		}

		try
		{
			if (0 < respondersToSendRequestsFor.size())
			{
				final Responder responder = respondersToSendRequestsFor.get(0);
				respondersToSendRequestsFor.remove( 0 );

				if (responder.request != null) {

					if (responder.request.getClass().equals(
							ProductDetailsRequestEvent.class)) {
						ProductDetailsRequestEvent detailsRequestEvent = (ProductDetailsRequestEvent) responder.request;

						// Requests that ask for market hours always go to the server; cached
						// models are only consulted when market hours are not wanted.
						if (!detailsRequestEvent.getPopulateMarketHours())
						{
							boolean needToRequest = false;
							List<ProductCode> newProductCodeList = null;

							for (ProductCode productCode : detailsRequestEvent.getProducts()) {
								ProductModel productModel = appModel.getExistingProductModel(productCode);

								boolean needToBuildDetail = false;
								// A product needs fetching when it has no model or no asset type
								// yet, or when the request wants a factsheet or configuration the
								// cached model lacks.
								if (null == productModel
										|| productModel.getAssetType() == null) {
									needToBuildDetail = true;
								} else {
									if (detailsRequestEvent.getPopulateFactsheet()
											&& null == productModel.getFactsheet()) {
										needToBuildDetail = true;
									}

									if (detailsRequestEvent.getPopulateConfiguration()
											&& null == productModel.getConfiguration()) {
										needToBuildDetail = true;
									}
								}

								if (needToBuildDetail)
								{
									if (null == newProductCodeList)
									{
										newProductCodeList = new ArrayList<ProductCode>();
									}
									newProductCodeList.add(productCode);
									needToRequest = true;
								}
							}

							if (!needToRequest) {
								// Everything is cached; answer from the cache instead of the server
								responder.answerFromCache = true;
								// Answered after a 100 ms delay on the handler thread, once this
								// method has released the lock; the early return still runs the
								// finally unlock and skips serverMessage.
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										ProductDetailsStateMachine.this.handleCachedResponse();
									}
								}, 100);
								return;
							} else if (newProductCodeList != null && newProductCodeList.size() != detailsRequestEvent.getProducts().size()) {
								detailsRequestEvent.setFilteredProducts(newProductCodeList);
							}
						}
					}
					// Reached for every non-details request, for details requests wanting market
					// hours, and for details requests with at least one uncached product.
					serverMessage(responder.request);
				}
			}
		}
		catch( Exception eString ) { eString.printStackTrace(); }
		finally { lock.unlock(); }
	}

	/**
	 * Re-sends a flagged details request as a fresh duplicate, deferring by 100 ms while the lock
	 * is busy. It only sends while some responder is pending; otherwise the flag stays set and
	 * nothing is sent.
	 */
	private void requeryResponder( final Responder responder )
	{
		if( !tryLock() )
		{
			handler.postDelayed( new Runnable()
			                     {
				                     @Override
				                     public void run()
				                     {
					                     requeryResponder( responder );
				                     }
			                     },
			                     100 );

			return;
		}

		try
		{
			if( 0 < responders.size() )
			{
				responder.requeryNeeded = false;
				// The duplicate replaces the stored request, so the responder now waits for a
				// reply to the new event, and getResponder and clearResponder match against it.
				responder.request = ProductDetailsRequestEvent.duplicate(((ProductDetailsRequestEvent)(responder.request)));
				serverMessage( responder.request );
			}
		}
		catch( Exception eString )
		{ }
		finally
		{
			lock.unlock();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	// Request Methods
	///////////////////////////////////////////////////////////////////////////
	public int getRespondersCount()
	{
		return this.responders.size();
	}	
	///////////////////////////////////////////////////////////////////////////
	// Assumes is self locked
	public void checkResponder()
	{
		// Retires the head responder once its request is null, then either lifts the app blocking
		// when none remain or triggers the next send. A head whose request is still set is left
		// alone, so responders behind it wait. Deferred through the handler when the lock is busy.
		if(!tryLock())
		{
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					checkResponder();
				}
			}, 100);

			return;
		}

		boolean needsToGetNext = false;

		try
		{
			if( 0 < this.responders.size() )
			{
				Responder lastResponder = this.responders.get( 0 );
				if( null == lastResponder.request ) 
				{
					if( responders.contains( lastResponder ) ) 
					{
						responders.remove( lastResponder );
						if( 0 == responders.size()) 
						{
							appModel.removeBlocking(this);							
						}
						else
						{
							needsToGetNext = true;
						}
					}
				}
			}
		}
		catch( Exception eString ) 
		{ }
		finally 
		{ 
			lock.unlock(); 
		}
		
		// processNextResponder is called only after the unlock above, since its tryLock would
		// otherwise see a nested hold and defer.
		if(needsToGetNext)
		{
			processNextResponder();
		}
	}

	/**
	 * Returns the head responder, or null when none is pending.
	 */
	private Responder getResponder()
	{
		lock.lock();
		try
		{
			if( 0 < responders.size() ) return responders.get( 0 );
		}
		catch( Exception eString ) 
		{ }
		finally 
		{ 
			lock.unlock(); 
		}
		return null;
	}
	
	/**
	 * Finds a pending responder by request equality; if several match, the last one in the list
	 * wins. Responders whose request was already nulled never match, so late replies to answered
	 * or timed-out requests get null.
	 */
	private Responder getResponder( IRequestEvent requestEvent )
	{
		lock.lock();
		try
		{
			List<Responder> responderList = responders;
			if( null != responderList )
			{
				Responder returningResponder = null;
				for( Responder responder : responderList )
				{
					if( null != responder && null != responder.request && responder.request.equals( requestEvent ) )
					{
						returningResponder = responder;
					}
				}
                return returningResponder;
			}
		}
        catch( Exception eString )
		{
			eString.printStackTrace();
		}
		finally
		{
			lock.unlock(); 
		}
		
		return null;
	}

	/**
	 * Returns the last pending responder holding a product details request to be answered from the
	 * cache, or null if there is none.
	 */
	private Responder getProductDetailResponder()
	{
		lock.lock();
		try
		{
			List<Responder> responderList = responders;

			Responder responder = null;
			for(Responder aResponder:responderList)
			{
				if(aResponder.answerFromCache && aResponder.request instanceof  ProductDetailsRequestEvent)
				{
					responder = aResponder;
				}
			}
			return responder;
		}
		catch( Exception eString )
		{
		}
		finally
		{
			lock.unlock();
		}

		return null;
	}

	// NOTE: This may lock the application while the sending of this request is requesting data 
	private void addResponder( ProductResponder productResponder, IRequestEvent requestEvent, boolean addBlocking )
	{
		// Queues a callback with its request in both lists. The app is blocked only when this is
		// the first pending responder, the service is connected and addBlocking is true; every
		// caller in this class passes false.
		lock.lock();

		try
		{
			Responder responder = new Responder();
			responder.responder = productResponder;
			responder.request = requestEvent;
			responders.add( responder );
			respondersToSendRequestsFor.add(responder);
			
			if(responders.size() == 1 && true == serviceConnected && addBlocking)
			{
				appModel.addBlocking( this );				
			}
		}
		catch( Exception eString )
		{ }
		finally
		{
			lock.unlock();
		}

		// While disconnected the request stays queued until onServiceConnected calls
		// processNextResponder.
		if(!serviceConnected)
		{
			return;
		}

		processNextResponder();
	}
	
	// Assumes is self locked
	private void clearResponder( IRequestEvent requestEvent )
	{
		// Marks every responder waiting on an equal request as finished by nulling its request.
		// The entries stay in responders; checkResponder removes them once they reach the head.
		lock.lock();
		try
		{
			List<Responder> responderList = responders;
			if( null != responderList )
			{
				for( Responder responder : responderList )
				{
					if( ( null != responder ) && ( null != responder.request ) && ( responder.request.equals( requestEvent ) ) )
					{
						responder.request = null;
					}
				}
			}
		}
		catch( Exception eString ) 
		{ }
		finally 
		{ 
			lock.unlock(); 
		}
	}
	// Assumes is self locked
	private void clearResponder()
	{
		// Marks only the head responder as finished; does nothing when none is pending.
		lock.lock();
		try
		{
			if( 0 < responders.size() ) responders.get( 0 ).request = null;
		}
		catch( Exception eString ) 
		{ }
		finally 
		{ 
			lock.unlock(); 
		}
	}
	
	// Assumes is self locked
	private boolean stopProductContentUpdate(NewsResponder newsResponder)
	{
		// Unregisters a streaming listener and reports whether it had been registered, which
		// decides whether a stop request is sent.
		lock.lock();
		boolean found = false;
		try
		{
            if( newsResponders.contains(newsResponder))
            {
                newsResponders.remove(newsResponder);
                found = true;
            }
		}
		catch( Exception exception ) 
		{ }
		finally 
		{ 
			lock.unlock(); 
		}
		
		return found;
	}
	
	// Assumes is self locked
	private void addToNewsResponders(NewsResponder newsResponder)
	{
		// Registers a streaming listener at most once, so repeated content responses do not cause
		// duplicate updates.
		lock.lock();
		try
		{
			if(false == newsResponders.contains(newsResponder))
			{
				newsResponders.add(newsResponder);
			}
		}
		catch( Exception exception ) 
		{ }
		finally 
		{ 
			lock.unlock(); 
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Product Public Methods
	///////////////////////////////////////////////////////////////////////////
	public boolean getProductDetails( ProductDetailsResponder productResponder, ProductCodeProto productCode, boolean includeFactsheet, boolean includeMarketHours, boolean includeConfiguration )
	{
		// Converts the proto code and requests it alone, with no client sentiment and no
		// fundamentals.
		List<ProductCode> list = new ArrayList<ProductCode>();
		list.add( ProductCodeUtil.toProductCode( productCode ) );

		return getProductsDetails( productResponder, list, includeFactsheet, includeMarketHours, includeConfiguration, false, false );
	}
	
	public boolean getProductDetails( ProductDetailsResponder productResponder, ProductCode productCode, boolean includeFactsheet, boolean includeMarketHours, boolean includeConfiguration )
	{
		List<ProductCode> list = new ArrayList<ProductCode>();
		list.add( productCode );

		return getProductsDetails( productResponder, list, includeFactsheet, includeMarketHours, includeConfiguration, false, false );
	}

	/**
	 * Always requests factsheet and market hours; because market hours are wanted,
	 * processNextResponder sends this to the server even when the product is cached.
	 */
	public boolean getProductDetails( ProductDetailsResponder productResponder, ProductCode productCode, boolean includeConfiguration, boolean includeClientSentiment )
	{
		List<ProductCode> list = new ArrayList<ProductCode>();
		list.add( productCode );

		return getProductsDetails( productResponder, list, true, true, includeConfiguration, includeClientSentiment, false );
	}

	public boolean getBinaryProductConfiguration( ProductDetailsResponder productResponder, ProductCode code )
	{
		List<ProductCode> l = new ArrayList<ProductCode>();
		l.add( code );
		// Requests factsheet, configuration and fundamentals but not market hours, so a product
		// whose model already has factsheet and configuration is answered from the cache.
		return getProductsDetails( productResponder, l, true, false, true, false, true );
	}

	public boolean getBinaryProductConfiguration( ProductDetailsResponder productResponder, Collection<ProductCode> products )
	{
		return getProductsDetails( productResponder, products, true, false, true, false, true );
	}

	
	public boolean getProductDetails( ProductDetailsResponder productResponder, String productCode, boolean includeFactsheet, boolean includeMarketHours, boolean includeConfiguration )
	{
		List<ProductCode> list = new ArrayList<ProductCode>();
		// The product code string is decoded first, and the result is queued as the only code.
		list.add( ProductCodeUtil.decodeProductCode( productCode ) );
		return getProductsDetails( productResponder, list, includeFactsheet, includeMarketHours, includeConfiguration, false, false );
	}
	
	public boolean getProductDetailsFromProductCode( ProductDetailsResponder productResponder, List<ProductCode> productCodes, boolean includeFactsheet, boolean includeMarketHours, boolean includeConfiguration )
	{
		return getProductsDetails( productResponder, productCodes, includeFactsheet, includeMarketHours, includeConfiguration, false, false );
	}
	
	public boolean getProductDetailsFromProductCode( ProductDetailsResponder productResponder, Set<ProductCode> productCodes, boolean includeFactsheet, boolean includeMarketHours, boolean includeConfiguration )
	{
		return getProductsDetails( productResponder, productCodes, includeFactsheet, includeMarketHours, includeConfiguration, false, false );
	}
	
	public boolean getProductDetailsFromProductProtos( ProductDetailsResponder productResponder, List<ProductCodeProto> productCodes, boolean includeFactsheet, boolean includeMarketHours, boolean includeConfiguration )
	{
        // Converts each proto in order before queuing a single request for all of them.
        List<ProductCode> productCodeList = new ArrayList<ProductCode>(  );

        for( ProductCodeProto productCodeProto : productCodes )
        {
            productCodeList.add( ProductCodeUtil.toProductCode( productCodeProto ) );

        }
        return getProductsDetails( productResponder, productCodeList, includeFactsheet, includeMarketHours, includeConfiguration, false, false );
	}
	
	// Request the details of a product population the given parameters
	public boolean getProductsDetails( ProductDetailsResponder productResponder, Collection<ProductCode> productCodes, boolean includeFactsheet, boolean includeMarketHours, boolean includeConfiguration, boolean includeClientSentiment, boolean includeFundamentals )
	{
		// Returns false, queuing nothing, for a null responder or a null or empty collection. True
		// means the request was queued, not that it was answered.
		if( null == productResponder ) return false;
		if( null == productCodes )     return false;
		if( 0 >= productCodes.size() ) return false;

		ProductDetailsRequestEvent productDetailsRequest = ProductDetailsRequestEvent.create( productCodes, includeFactsheet, includeMarketHours, includeConfiguration, includeFactsheet, includeClientSentiment, includeFundamentals );

		if( null == productDetailsRequest ) return false;

		// Queued without blocking the app; the answer arrives later through productDetailsResponse
		// or productDetailsDidTimeout.
		addResponder( productResponder, productDetailsRequest, false );

		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	// News Public Methods
    ///////////////////////////////////////////////////////////////////////////
    public boolean startStreamingContentListUpdate( NewsStateMachine newsResponder, ContentTypeProto contentType, int count )
	{
        // Requests with no product codes; the cast selects the List overload.
        return startStreamingContentListUpdateFromProductCodes( newsResponder, (List<ProductCode>) null, contentType, count );
	}

    public boolean startStreamingNewsListUpdate( NewsResponder newsResponder, ProductModel productModel, int count )
	{
        // Passes a null content type, so this always takes the news branch and never the insights
        // one.
        return startStreamingContentListUpdateFromProductCode( newsResponder, productModel.getCode(), null, count );
	}
    
	public boolean startStreamingContentListUpdateFromProductCode( NewsResponder productResponder, ProductCode productCode, ContentTypeProto contentType, Integer count )
	{
		List<ProductCode> l = new ArrayList<ProductCode>();
		l.add( productCode );
		return startStreamingContentListUpdateFromProductCodes( productResponder, l, contentType, count );
	}

	// Request the streaming news details of a product, news will be push via the NewsResponder as it available
	public boolean startStreamingContentListUpdateFromProductCodes( NewsResponder newsResponder, List<ProductCode> productCodes, ContentTypeProto contentType, Integer count )
	{
		if( null != newsResponder )
		{
            ProductContentRequestEvent productContentRequestEvent;

            // Insights ignore productCodes and count; for news, a null count selects the factory
            // without a count.
            if( ( null != contentType ) && ( ContentTypeProto.INSIGHTS == contentType ) )
            {
                productContentRequestEvent = ProductContentRequestEvent.createForInsight();
            }
            else
            {
                if( null != count )
                {
                    productContentRequestEvent = ProductContentRequestEvent.createForNews( productCodes, count );
                }
                else
                {
                    productContentRequestEvent = ProductContentRequestEvent.createForNews( productCodes );
                }
            }

			if( null == productContentRequestEvent ) return false;

			// The responder becomes a streaming listener only after its first content response in
			// handleProductContentResponse.
			addResponder( newsResponder, productContentRequestEvent, false );

			return true;
		}

		return false;
	}
	
	public boolean stopContentStreamingUpdates(NewsResponder newsResponder, ContentTypeProto contentType) 
	{
		return stopContentStreamingUpdates(newsResponder, contentType, (List<ProductCode>) null);
	}

	public boolean stopContentStreamingUpdates(NewsResponder newsResponder, ContentTypeProto contentType, ProductModel productModel)
	{
		List<ProductCode> list = new ArrayList<ProductCode>();

		// A null model gives an empty product list rather than a null one.
		if( null != productModel) list.add(productModel.getCode());

		return stopContentStreamingUpdates(newsResponder, contentType, list);
	}
	
	public boolean stopContentStreamingUpdates(NewsResponder newsResponder, ContentTypeProto contentType, List<ProductCode> products) 
	{
		// A stop request is sent only for a responder registered as a streaming listener;
		// otherwise nothing is sent and false is returned.
		if( null != newsResponder && true == stopProductContentUpdate(newsResponder) )
		{
			ProductContentStopStreamingRequestEvent stopRequest = ProductContentStopStreamingRequestEvent.create(contentType, products);
			serverMessage(stopRequest);
			return true;
		}
		
		return false;		
	}

	public boolean getNewsContent( ProductDetailsResponder productResponder, String contentID, String countryID )
	{
		// Rejected only when both IDs are null or empty; either one alone is enough to queue the
		// request.
		if( ( ( null == contentID ) || ( 0 >= contentID.length() ) ) && ( ( null == countryID ) || ( 0 >= countryID.length() ) ) ) return false;

		ContentDataBodyRequestEvent contentDataBody = ContentDataBodyRequestEvent.create( contentID, countryID );

		if( null == contentDataBody ) return false;

		addResponder( productResponder, contentDataBody, false );

		return true;
	}
	
	/**
	 * Delivers the cached answer scheduled by processNextResponder, unless a cache clear since
	 * then requires a re-send.
	 */
	private void handleCachedResponse()
	{
		// Retry later while another thread holds the lock
		if(!tryLock())
		{
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					handleCachedResponse();
				}
			}, 100);

			return;
		}

		// The lock was taken only to check that it is free; it is released before the calls below,
		// which take it themselves.
		lock.unlock();

		// Picks the last pending responder flagged for a cached answer; once its request is nulled
		// below, the instanceof test no longer matches, so it is not answered twice.
		Responder responder = getProductDetailResponder();

		if(null != responder)
		{
			// The cache was cleared after processNextResponder judged it complete, so the request
			// goes to the server instead; checkResponder is skipped because the responder is still
			// waiting.
			if(responder.requeryNeeded)
			{
				responder.answerFromCache = false;
				requeryResponder(responder);
				return;
			}
			else
			{
				ProductDetailsRequestEvent productDetailsRequestEvent = (ProductDetailsRequestEvent) responder.request;

				// The models come from the request event, and the request is nulled before the
				// callback so checkResponder can retire it.
				clearResponder(responder.request);
				((ProductDetailsResponder) responder.responder).productDetailsResponse(productDetailsRequestEvent.getProductModels());
			}
		}

		checkResponder();
	}

	///////////////////////////////////////////////////////////////////////////
	// Product Response Event
	///////////////////////////////////////////////////////////////////////////
	@EventHandler
	public void handleProductDetailsResponse( ProductDetailsResponseEvent responseEvent )
	{
		// Matched by request equality; when no responder matches, for example after a timeout
		// nulled its request, the models below are still updated but no callback runs.
		Responder responder = getResponder( responseEvent.getRequestEvent() );
		ProductModel productModel;

		// A cache clear happened while this request was in flight: the reply is discarded, no
		// model is updated and the request is re-sent.
		if (null != responder && responder.requeryNeeded)
		{
			requeryResponder( responder );
			return;
		}

		// Every product in the reply is merged into the shared models before the callback runs, so
		// the callback reads updated models.
		for( ProductDetailsV7Proto productDetails : responseEvent.products)
		{
			productModel = appModel.getProductModel(productDetails.productDetail.productCode);
			productModel.updateFrom(productDetails);
			
			if( productDetails.productFactsheet != null )
			{
				// Set client sentiment
				// =========================================================================================
				for(ClientSentimentDetailsV2Proto clientSentimentDetail : productDetails.productFactsheet.allClientSentiment.relatedClientSentimentDetails)
				{
					// Client sentiment from the factsheet is stored on each related product's
					// model, which may be a different product from the one being updated.
					ProductModel subProduct = appModel.getProductModel(clientSentimentDetail.productCode);
					subProduct.getClientSentiment().setClientSentimentData( ClientSentimentDataModel.createFrom( clientSentimentDetail.clientSentimentData ) );
				}
				
				// Update market times
				// =========================================================================================
				if( productDetails.marketHours != null )
				{
					// Market hours are applied only when a factsheet is present, since they are
					// stored on the factsheet; a null result from populateMarketHours is stored as
					// is.
					List<ProductTradingHours> marketTimesList = populateMarketHours( productModel, productDetails.marketHours.marketOpenTimes, productDetails.marketHours.marketCloseTimes );
					productModel.getFactsheet().setMarketTimes( marketTimesList );
				}

			}
		}

		// The request is nulled before the callback runs, so the checkResponder call afterwards
		// retires this responder when it is at the head.
		if(null != responder)
		{
			ProductDetailsRequestEvent productDetailsRequestEvent = (ProductDetailsRequestEvent) responder.request;

			clearResponder( responder.request );
			((ProductDetailsResponder) responder.responder).productDetailsResponse( productDetailsRequestEvent.getProductModels() );
		}

		checkResponder();
	}

	private void populateFundamentals( ProductModel productModel, ProductDetailsV7Proto productDetailsProto )
	{
		ProductFundamentalsProto productFundamentals = productDetailsProto.productFundamentals;
	}

	/**
	 * Builds at most five per-day trading hour entries from parallel lists of opening and closing
	 * times. Returns null for missing or empty lists and, after logging, for lists of different
	 * sizes, since the i-th opening pairs with the i-th closing.
	 */
	private List<ProductTradingHours> populateMarketHours( ProductModel productModel, List<DateTimeProto> openingHours, List<DateTimeProto> closeHours )
	{
        if( ( null == openingHours ) || ( null == closeHours ) || ( 0 == openingHours.size() ) || ( 0 == closeHours.size() ) ) return null;

        if( openingHours.size() != closeHours.size() )
        {
            Log.e( getClass().getSimpleName(), "populateMarketHours: ERROR - got opening and closing hours lists of different sizes! Returning NULL!" );
            return null;
        }

        // Order matters: back-to-back periods are joined before splitting at midnight, so a
        // continuous multi-day session first becomes one period and is then cut at each midnight
        // it crosses.
        List<ProductTradingHoursPeriod> marketHourPeriods = getRawTradingHoursPeriods( openingHours, closeHours );

        marketHourPeriods = combineBackToBackHours( marketHourPeriods );
        marketHourPeriods = splitTradingHoursAtMidnight( marketHourPeriods );

        List<ProductTradingHours> marketTimesList = translatePeriodsIntoProductTradingHours( marketHourPeriods );

        // Keeps only the first five entries.
        if( 5 < marketTimesList.size() )
        {
            marketTimesList = marketTimesList.subList( 0, 5 );
        }

		return marketTimesList;
	}


    /**
     * Pairs opening and closing times by index; populateMarketHours has already checked that both
     * lists have the same size.
     */
    private List<ProductTradingHoursPeriod> getRawTradingHoursPeriods( List<DateTimeProto> openingHours, List<DateTimeProto> closeHours )
    {
        List<ProductTradingHoursPeriod> marketHourPeriods = new ArrayList<ProductTradingHoursPeriod>(  );

		for( int i = 0; i < openingHours.size(); ++ i )
		{
            marketHourPeriods.add( new ProductTradingHoursPeriod( openingHours.get( i ), closeHours.get( i ) ) );
		}

        return marketHourPeriods;
    }

    /**
     * Splits every period that crosses midnight. splitPeriodAtMidnight may leave a last piece that
     * still crosses midnight, so that tail is split again until it does not; pieces keep their
     * order.
     */
    private List<ProductTradingHoursPeriod> splitTradingHoursAtMidnight( List<ProductTradingHoursPeriod> marketHourPeriods )
    {
        List<ProductTradingHoursPeriod> splitTradingHourList = new ArrayList<ProductTradingHoursPeriod>(  );

        for( ProductTradingHoursPeriod period : marketHourPeriods )
        {
            List<ProductTradingHoursPeriod> splits = ProductTradingHoursPeriod.splitPeriodAtMidnight( period );

            //Repeat until the last element doesn't cross midnight.
            while( splits.get( splits.size() - 1 ).doesPeriodCrossMidnight() )
            {
                ProductTradingHoursPeriod periodToSplit = splits.remove( splits.size() - 1 );

                splits.addAll( ProductTradingHoursPeriod.splitPeriodAtMidnight( periodToSplit ) );
            }

            splitTradingHourList.addAll( splits );
        }

        return splitTradingHourList;
    }

    /**
     * Joins runs of periods where one closes exactly when the next opens. Needs a non-empty list,
     * which populateMarketHours guarantees. Example: Mon 00:00 to Tue 00:00, Tue 00:00 to Wed
     * 00:00 and Wed 09:00 to 17:00 give two periods, Mon 00:00 to Wed 00:00 and the Wednesday
     * session.
     */
    private List<ProductTradingHoursPeriod> combineBackToBackHours( List<ProductTradingHoursPeriod> marketHourPeriods )
    {
        List<ProductTradingHoursPeriod> combinedMarketHourPeriods = new ArrayList<ProductTradingHoursPeriod>(  );

        ProductTradingHoursPeriod currentCombinedPeriod = null;

        //TODO: We are assuming they're in order. Check that.

        currentCombinedPeriod = marketHourPeriods.get( 0 );

        // Compares the running combined period with each following one, so a chain of any length
        // collapses into one period.
        for( int i = 0; i < marketHourPeriods.size() - 1; ++ i )
        {
            ProductTradingHoursPeriod nextPeriod = marketHourPeriods.get( i + 1 );

            //For 24 hour markets
            if( currentCombinedPeriod.getCloseDate().compareTo( nextPeriod.getOpenDate() ) == 0 )
            {
                currentCombinedPeriod = ProductTradingHoursPeriod.combinePeriods( currentCombinedPeriod, nextPeriod );
            }
            else
            {
				/*
				This period isn't back-to-back with the previous,
				so we've completed combining several back-to-backs.
				 */
                combinedMarketHourPeriods.add( currentCombinedPeriod );

                currentCombinedPeriod = nextPeriod;
            }
        }

        //Don't lose the last period!
        combinedMarketHourPeriods.add( currentCombinedPeriod );

        return combinedMarketHourPeriods;
    }

    /**
     * Groups consecutive periods that open on the same weekday into one entry, with one hours
     * string per period, and inserts filler entries for skipped weekdays other than Saturday and
     * Sunday. Needs a non-empty list, because the final entry is flushed after the loop.
     */
    private List<ProductTradingHours> translatePeriodsIntoProductTradingHours( List<ProductTradingHoursPeriod> tradingHoursPeriods )
    {
        List<ProductTradingHours> tradingHoursList = new ArrayList<ProductTradingHours>(  );

        ProductTradingHoursUtils currentTradingHours = null;

        // -1 matches no Calendar weekday, so the first period always starts a new entry.
        int currentDay = -1;

        for( ProductTradingHoursPeriod productTradingHoursPeriod : tradingHoursPeriods )
        {
            //New day. Create a new ProductTradingHoursUtil.
            if( currentDay != productTradingHoursPeriod.getOpenDayOfWeek() )
            {
				//Save off last one.
                if( null != currentTradingHours )
                {
                    tradingHoursList.add( currentTradingHours.newProductTradingHour() );
                }

				/*
				 * We've moved to a new day.
				 * Make sure we catch all the days we skipped.
				 */
                while( DateTimeUtils.getDayOfWeekDifference( currentDay, productTradingHoursPeriod.getOpenDayOfWeek() ) > 1 )
                {
                    currentDay = DateTimeUtils.getNextDayOfTheWeek( currentDay );

                    // Skipped weekend days get no entry. Example: Monday followed directly by
                    // Wednesday, if getDayOfWeekDifference reports 2, adds a filler entry for
                    // Tuesday.
                    if( currentDay != Calendar.SATURDAY && currentDay != Calendar.SUNDAY )
                    {
                        tradingHoursList.add( ProductTradingHoursUtils.createTradingHoursForDay( currentDay ).newProductTradingHour() );
                    }
                }

                currentDay = productTradingHoursPeriod.getOpenDayOfWeek();

                currentTradingHours = new ProductTradingHoursUtils( currentDay );
                currentTradingHours.addMarketHours( getMarketingHoursString( productTradingHoursPeriod ) );
            }
            else
            {
                currentTradingHours.addMarketHours( getMarketingHoursString( productTradingHoursPeriod ) );
            }
        }

        // Flushes the last day's entry, which the loop only saves when a later day starts.
        tradingHoursList.add( currentTradingHours.newProductTradingHour() );

        return tradingHoursList;
    }

    /**
     * Full-day periods use the localized 24-hour label; others read as opening and closing time
     * joined by a dash.
     */
    private String getMarketingHoursString( ProductTradingHoursPeriod productTradingHoursPeriod )
    {
        if( productTradingHoursPeriod.isFullDay() )
        {
            return StringLiterals.instance.FACTSHEET_MARKET_HOURS_24H.toString();
        }
        else
        {
            return DateTimeUtils.getTimeStringStandard( productTradingHoursPeriod.getOpenDate() ) + " - " + DateTimeUtils.getTimeStringStandard( productTradingHoursPeriod.getCloseDate() );
        }
    }



	///////////////////////////////////////////////////////////////////////////
	// News Response Event
	///////////////////////////////////////////////////////////////////////////
	private class NewsModelReverseComparator implements Comparator<NewsModel>
	{
		/**
		 * Orders news newest first: a later publish date compares as smaller. Models with no
		 * publish date sort before all dated ones, and two undated models compare equal.
		 */
		@Override
		public int compare(NewsModel lhs, NewsModel rhs) 
		{
			if(null == lhs.getPublishDate())
			{
				if(null == rhs.getPublishDate()) return 0;
				return -1;
			}
			else if(null == rhs.getPublishDate())
			{
				return 1;
			}

			int compareToValue = lhs.getPublishDate().compareTo(rhs.getPublishDate());
			if(compareToValue > 0) return -1;
			if(compareToValue < 0) return 1;
			return 0;
		}
	};
	@EventHandler
	public void handleProductContentResponse( ProductContentResponseEvent responseEvent )
	{		
		// Only a matching pending responder causes models to be built; a reply with no responder
		// still ends with checkResponder.
		Responder responder = getResponder( responseEvent.getRequestEvent() );
		
		if( null != responder )
		{
			List<NewsModel> newsModels = new ArrayList<NewsModel>();

			for( ContentDataProto contentData : responseEvent.contents )
			{
				NewsModel newsModel = appModel.getNewsModel( contentData.contentID );
				newsModel.updateFrom( contentData );
				Date publishDate = DateTimeTranslators.decodeDateTime( contentData.publishDate );
				// An IllegalArgumentException from either formatter leaves the display date blank.
				try
				{
					newsModel.setDisplaySimpleDate( DateTimeUtils.getDateLongYearStringDotDivider( publishDate ) );
					newsModel.setDisplayDate( DateTimeUtils.getDateddMMMyyyTimeh24MinutesString( publishDate, "    " ) );
				}
				catch(IllegalArgumentException exception)
				{
					newsModel.setDisplayDate( "" );
				}
				newsModels.add( newsModel );
			}

            // Lists of one or none are passed on unsorted. Arrays.asList returns a fixed-size
            // list, so after sorting the callback gets a list it cannot grow or shrink, while a
            // single item arrives in a resizable ArrayList.
            if( 1 < newsModels.size() )
            {
                NewsModel[] sortedModels = newsModels.toArray(new NewsModel[0]);
                Arrays.sort(sortedModels, new NewsModelReverseComparator());

                newsModels = Arrays.asList(sortedModels);
            }

            // Registered before the callback, so streaming updates reach this responder from now
            // on; clearing the request lets checkResponder retire it.
            addToNewsResponders((NewsResponder) responder.responder);
            clearResponder( responder.request );
			((NewsResponder) responder.responder).productContentResponse( newsModels );
		}

        checkResponder();
	}
	
	/**
	 * Applies one pushed content change to the shared news model and broadcasts that model to
	 * every registered listener, also for deletions, where the model was fetched before removal.
	 */
	@EventHandler
	public void handleStreamingProductContentResponse( StreamingProductContentResponseEvent responseEvent )
	{		
		NewsModel model = null;
		ContentDataProto content = responseEvent.content.contents;
		model = appModel.getNewsModel( content.contentID );
		
		switch( content.contentStatus )
		{
			case DELETION:
				// Removal uses the model's own content ID; the same model object is still
				// broadcast below.
				appModel.removeNewsModel( model.getContentID() );
				break;

			case NEW:
				model.updateFrom( content );

				Date publishDate = DateTimeTranslators.decodeDateTime( content.publishDate );

				model.setDisplaySimpleDate( DateTimeUtils.getDateLongYearStringDotDivider( publishDate ) );
				// Streaming items use the AM/PM display format, while content list replies use the
				// 24-hour format.
				model.setDisplayDate( DateTimeUtils.getDateddMMMyyyTimeh24MinutesAMPMString( publishDate, "    " ) );

				break;

				
			case UPDATE:
			{
				// Keep the previous headline when the update carries none
				String oldHeadLine = null;
				if( responseEvent.content.contents.headline.length() == 0 )
				{
					oldHeadLine = model.getHeadline();
				}
				else
				{
					oldHeadLine = responseEvent.content.contents.headline;
				}
				// updateFrom runs before setHeadline, so the headline chosen above is the final
				// value: the incoming one when non-empty, otherwise the previous one.
				model.updateFrom( content );

				publishDate = DateTimeTranslators.decodeDateTime( content.publishDate );

				model.setDisplaySimpleDate(DateTimeUtils.getDateLongYearStringDotDivider(publishDate));
				model.setDisplayDate(DateTimeUtils.getDateddMMMyyyTimeh24MinutesAMPMString(publishDate, "    "));

				model.setHeadline(oldHeadLine);
				break;
			}
		}
		
		// Listeners are called while holding the lock; statuses other than the three handled still
		// broadcast the unchanged model.
		lock.lock();
		
		try
		{
			for( NewsResponder nr : this.newsResponders )
			{
				nr.productStreamingContentUpdate( model );
			}
		}
		catch( Exception exception ) 
		{ }
		finally 
		{ 
			lock.unlock(); 
		}
	}

	@EventHandler
	public void handleContentDataBodyResponse( ContentDataBodyResponseEvent responseEvent )
	{
		Responder responder = getResponder( responseEvent.getRequestEvent());
		NewsModel newsModel = null;
		// A matching responder whose request is not a body request is ignored completely, without
		// checkResponder.
		if(null != responder && ( false == ( responder.request instanceof ContentDataBodyRequestEvent ) )) return;		
		if( 0 < responseEvent.bodies.size() )
		{
			// Only the first body is used; its text and byte contents are each applied only when
			// present.
			ContentDataBodyProto bodyProto = responseEvent.bodies.get( 0 );
			newsModel = appModel.getNewsModel( bodyProto.contentID );
			
			if( null != bodyProto.contentBody )           newsModel.setContentBody( bodyProto.contentBody );
			if( null != bodyProto.contentBodyBytes ) newsModel.setContentBodyBytes( bodyProto.contentBodyBytes.toByteArray() );
			
		}
		else if( null != responder )
		{
            // With no bodies, the responder still gets the model for the content ID it requested.
            newsModel = appModel.getNewsModel( ((ContentDataBodyRequestEvent) responder.request).contentID );
		}

        // With no responder and no bodies, nothing is delivered and only checkResponder runs.
        if( null != responder )
		{
			clearResponder( responder.request );
			((NewsResponder) responder.responder).newsContentResponse( newsModel );
		}

		checkResponder();
	}

	///////////////////////////////////////////////////////////////////////////
	// Public
	///////////////////////////////////////////////////////////////////////////
	
	public void handleStreamingPrice( ProductCode productCode )
	{
		// Process pricing
		ProductModel productModel = appModel.getProductModel( productCode );
        ProductPriceModel priceModel = productModel.getPrice();

        // Nothing happens without a price model or a client sentiment holder.
        if((null == priceModel) || ( null == productModel.getClientSentiment()) ) return;
		
		// Existing sentiment data is merged, and merge reports whether anything changed; first
		// data always counts as an update, so the UI event fires only on a change or on first
		// arrival.
		boolean updated = false;
		if(null!=productModel.getClientSentiment().getClientSentimentData())
		{
			updated = productModel.getClientSentiment().getClientSentimentData().merge(priceModel.getClientSentimentData());
		}
		else
		{
			productModel.getClientSentiment().setClientSentimentData(priceModel.getClientSentimentData());
			updated = true;
		}
		if(updated)
		{
			EventDispatcher.instance.dispatchUI(ClientSentimentUpdatedEvent.create(productModel));
		}
	}
	
	/**
	 * Returns true, after dispatching an error dialog, when the model is dirty; otherwise returns
	 * false with no dialog.
	 */
	public boolean checkProductDirty( ProductModel productModel )
	{
		MLString displayString = null;
		
		if( productModel.getDirty() ) 
		{
			Log.i( "", "PROBLEM: checkProduct" );
			displayString = StringLiterals.instance.ERROR_PRODUCT_DIRTY;
		}
		
		if( null != displayString )
		{
			AlertDialogEvent alertErrorMessage = AlertDialogEvent.create( AlertDialogs.ALERT_ERROR_MESSAGE ).setBody( displayString );
			EventDispatcher.instance.dispatch( alertErrorMessage );
			return true;
		}		
		return false;
	}
	
	/**
	 * Shows the dialog on failure.
	 */
	public boolean checkProduct(ProductModel productModel, boolean requireQuotesAllMarketStates, boolean allowWhenEmbargoed ) 
	{
		return checkProduct(productModel, requireQuotesAllMarketStates, allowWhenEmbargoed, true);
	}
	
	/**
	 * Returns true when the product may be acted on; otherwise picks one message and returns
	 * false, showing it only when showDialog is set. A dirty product fails first, with its own
	 * dialog from checkProductDirty that showDialog does not govern. The checks below form one
	 * else-if chain, so only the first matching condition among subscription, restriction,
	 * forwards and suspension is tested.
	 */
	public boolean checkProduct( ProductModel productModel, boolean requireQuotesAllMarketStates, boolean allowWhenEmbargoed, boolean showDialog )
	{
		MLString displayString = null;

		if(checkProductDirty( productModel ))
		{
			return false;
		}

		// Price restricted? If the product needs a subscription plan, show a message suited to the login type
		if( productModel.getRequiresSubscriptionPlan() )
		{
			if( appModel.loginModel.getLoginType() == UserTypeProto.Demo) 
		
			{
				displayString = StringLiterals.instance.ERROR_PRICE_RESTRICTED_FOR_DEMO_CLICKED;
			}
			else
			{
				displayString = StringLiterals.instance.ERROR_PRICE_RESTRICTED_FOR_SUBSCRIBERS_CLICKED;
			}	
		}
		else if( productModel.getRestricted() )
		{
			// Restricted products fail here only for demo logins; for other logins the chain ends
			// and only the no-price check below can still fail them.
			if( appModel.loginModel.getLoginType() == UserTypeProto.Demo)
			{
				displayString = StringLiterals.instance.ERROR_PRICE_RESTRICTED_FOR_DEMO_CLICKED;
			}
		}
		// Forwards: not yet tradable or past expiry
		else if(productModel.getIsForwardsProduct())
		{
			// Can't trade forwards that aren't priced and are still in the delayed tradable period
			boolean stillInDelayedTradablePeriod = (!productModel.isPriced() && ForwardsUtils.forwardNotYetTradable(productModel));

			// Example: an unpriced forward still inside its delayed period gets the
			// not-yet-tradable message, which also pre-empts the no-price message below.
			if(stillInDelayedTradablePeriod)
			{
				displayString = StringLiterals.instance.ORDER_TICKET_FORWARD_NOT_YET_TRADABLE;
			}
			else if( ForwardsUtils.expiryPassedSettlementDate(productModel) || (requireQuotesAllMarketStates && productModel.getForwardsNoLongerTradable()) )
			{
				displayString = StringLiterals.instance.ORDER_TICKET_FORWARD_EXPIRY;
			}
		}
		// In suspension
		else if( productModel.getTradingSuspended() && !allowWhenEmbargoed )
		{
			displayString = StringLiterals.instance.ERROR_PRICE_IN_SUSPENSION_CLICKED;
		}

		// No price
		if( ( null == displayString ) && ( !productModel.isPriced() && !allowWhenEmbargoed ) )
		{
			// No-price is the fallback: it applies only when no earlier message was chosen, and
			// allowWhenEmbargoed waives it as well.
			displayString = StringLiterals.instance.ERROR_NO_PRICE_AVAILABLE_CLICKED;
		}

		if( null != displayString )
		{
			if( showDialog )
			{
				AlertDialogEvent alertErrorMessage = AlertDialogEvent.create( AlertDialogs.ALERT_ERROR_MESSAGE ).setBody( displayString );
				EventDispatcher.instance.dispatch( alertErrorMessage );
			}
			return false;
		}

		return true;
	}
	
	/**
	 * allowWhenEmbargoed is false, so suspended or unpriced products fail, and the dialog is
	 * shown.
	 */
	public boolean checkProduct( ProductModel productModel, boolean requireQuotesAllMarketStates )
	{
		return checkProduct(productModel, requireQuotesAllMarketStates, false);
	}

	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	// Interfaces
	///////////////////////////////////////////////////////////////////////////
	public interface ProductResponder
	{
		
	}
	
	/**
	 * productDetailsDidTimeout is called for the responder whose details request times out.
	 */
	public interface ProductDetailsResponder extends ProductResponder
	{
		/**
		 * Receives the models listed by the request event, whether answered from the server or
		 * from the cache.
		 */
		public void productDetailsResponse( List<ProductModel> products );
		/**
		 * Called only for a details request that timed out.
		 */
		public void productDetailsDidTimeout();

		/**
		 * Marked as an event handler for the ProductCacheClearedEvent type that
		 * handleServerClearProductCache dispatches.
		 */
		@EventHandler
		void onProductCacheCleared( ProductCacheClearedEvent productCacheClearedEvent );
	}

	/**
	 * Callbacks for news lists, streaming updates and news bodies; an implementation registered by
	 * a content response gets productStreamingContentUpdate for every pushed change until
	 * stopContentStreamingUpdates removes it.
	 */
	public interface NewsResponder extends ProductResponder
	{
		public void productStreamingContentUpdate( NewsModel newsItem );
		public void productContentResponse( List<NewsModel> newsItems );
		public void newsContentResponse(NewsModel newsModel);
		public void productContentDidTimeout();
		public void newsContentDidTimeout();
	}


}
