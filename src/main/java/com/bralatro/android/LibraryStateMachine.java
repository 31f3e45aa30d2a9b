/*
 * Singleton state machine for the library screens. On construction it hands the shared event
 * dispatcher to Logger. On logout it resets the search and filter models and dispatches a search
 * reset task, and on a language-picker timeout it logs and resends the request. It also keeps a
 * static list of FragmentModels; dropping a model from that list first nulls that model's
 * collection and map properties through reflection.
 */
package com.bralatro.android;

import com.bralatro.android.base.log.Logger;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.request.GetLanguagePickerValuesRequestEvent;
import com.bralatro.android.fragments.library.FilterFragment;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.tasks.search.SearchResetTask;
import com.bralatro.android.view.model.FragmentModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class LibraryStateMachine extends AbstractMainStateMachine {
    public static final LibraryStateMachine instance = new LibraryStateMachine();

    /**
     * Static, so it is shared across instances; contains and remove use FragmentModel.equals,
     * while addModelToList's skip test compares identity.
     */
    private static List<FragmentModel> modelList = new ArrayList<>();

    public LibraryStateMachine() {
        // Set before postConstruct so anything that runs during it can dispatch; each construction
        // also overwrites Logger's static dispatcher.
        eventDispatcher = EventDispatcher.instance;

        Logger.eventDispatcher = eventDispatcher;

        postConstruct();
    }

    @Override
    protected void onLogout() {
        // Order: search state back to INIT, both filter models nulled and cleared, then one task
        // resets the search and result models together.
        SearchFragmentSimple.getModel().setState(SearchViewState.INIT);

        FilterFragment.getModel().setActiveFilterModel(null);
        FilterFragment.getModel().setMainFilterModel(null);
        FilterFragment.getModel().clearMainFilterModel();

        new SearchResetTask(SearchFragmentSimple.getModel(), SearchResultFragment.getModel()).dispatch();
    }

    @TimoutEventHandler
    protected void handleGetlanguagePickerValuesTimeout(GetLanguagePickerValuesRequestEvent timeoutRequest) {
        eventDispatcher.dispatch(ShowLogMessageEvent.createImportant(
                "GET_REGN_UI_PICKER_VALUES_REQUEST Timeout"
        ));
        // Every timeout sends a fresh request for the current locale language, so the request
        // repeats for as long as timeouts keep arriving.
        serverMessage(GetLanguagePickerValuesRequestEvent.create(appModel.getLocaleLanguage()));
    }

    // Clears the model's collection and map properties by calling the matching setters with null.
    private static void unlinkModel(FragmentModel model) {
        try {
            // getDeclaredMethods covers only the model's own class, private methods included, and
            // not inherited getters.
            for (Method method : model.getClass().getDeclaredMethods()) {
                // Only zero-argument methods are treated as getters.
                if (0 >= method.getParameterTypes().length) {
                    if (Collection.class.isAssignableFrom(method.getReturnType())) {
                        try {
                            Collection value = (Collection) method.invoke(model);
                            // Collection getters are invoked and cleared only when non-null; Map
                            // getters below are cleared without being read.
                            if (null != value) {
                                String methodName = method.getName();
                                if (methodName.startsWith("get")) {
                                    // Example: getItems becomes setItems; getMethod finds only a
                                    // public setter whose parameter type is exactly the getter's
                                    // return type.
                                    String setMethodName = methodName.replaceFirst("get", "set");
                                    try {
                                        Method setMethod = model.getClass().getMethod(setMethodName, method.getReturnType());
                                        setMethod.invoke(model, (Object) null);
                                    } catch (Exception e) {
                                        // A missing setter or failed call is printed and the loop
                                        // moves on; a private getter fails at invoke and lands in
                                        // the catch after it.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (Map.class.isAssignableFrom(method.getReturnType())) {
                        String methodName = method.getName();
                        if (methodName.startsWith("get")) {
                            String setMethodName = methodName.replaceFirst("get", "set");
                            try {
                                Method setMethod = model.getClass().getMethod(setMethodName, method.getReturnType());
                                setMethod.invoke(model, (Object) null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Null is ignored, and a model not in the list is left untouched and not unlinked.
     */
    public static void removeModelFromList(FragmentModel model) {
        if (null == model) {
            return;
        }

        if (modelList.contains(model)) {
            unlinkModel(model);

            modelList.remove(model);
        }
    }

    /**
     * With removeOldModels false the model is appended, so duplicates can build up: [A,B] plus A
     * gives [A,B,A]. With true, every other entry is unlinked and the list becomes just this
     * model: [A,B] plus B unlinks A and leaves [B].
     */
    public static void addModelToList(FragmentModel model, boolean removeOldModels) {
        if (null == model) {
            return;
        }

        if (!removeOldModels) {
            modelList.add(model);
        } else {
            for (FragmentModel m : modelList) {
                if (m != model) {
                    unlinkModel(m);
                }
            }
            modelList.clear();
            modelList.add(model);
        }
    }

}
