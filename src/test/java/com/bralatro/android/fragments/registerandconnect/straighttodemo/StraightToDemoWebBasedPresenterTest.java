/*
 * Attaches StraightToDemoWebBasedPresenter to a spy view whose callback observable is the test's
 * PublishSubject. The tests then push web view results into that subject and compare the view
 * calls the presenter made, recorded in order as text. The main-thread scheduler is replaced by
 * Schedulers.trampoline, so the presenter's reactions run synchronously on the test thread and are
 * all recorded before each assertion.
 */
package com.bralatro.android.fragments.registerandconnect.straighttodemo;

import static org.junit.Assert.assertEquals;

import com.bralatro.rx.IMainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;

/** The sign-up web page: its curtain lifts once the page reports the application started, else an error shows. */
public class StraightToDemoWebBasedPresenterTest {

    /**
     * The spy and the tests share this subject: the spy returns it as the view's observable, and
     * the tests emit into it after attach.
     */
    private final PublishSubject<StraightToDemoCallbackResult> callbacks = PublishSubject.create();
    private final PageSpy page = new PageSpy();
    private final StraightToDemoWebBasedPresenter presenter = new StraightToDemoWebBasedPresenter(new IMainThreadScheduler() {
        @Override
        public Scheduler get() {
            return Schedulers.trampoline();
        }
    });

    @Test
    public void aStartedApplicationLiftsTheCurtain() {
        presenter.attach(page);

        // A true JS-or-timer result first cancels the timer, then hides the loading curtain.
        callbacks.onNext(new StraightToDemoCallbackResult.JsOrTimerCallbackResult(true));

        assertEquals("cancelTimer curtain:false ", page.calls.toString());
    }

    @Test
    public void aPageThatDidNotStartOrFailedToLoadShowsTheErrorOnce() {
        presenter.attach(page);

        callbacks.onNext(new StraightToDemoCallbackResult.JsOrTimerCallbackResult(false));
        // Together, the false result and the load failure produce exactly one cancelTimer and one
        // showError, and the curtain call never happens.
        callbacks.onNext(StraightToDemoCallbackResult.WebLoadFailure.INSTANCE);

        assertEquals("cancelTimer showError ", page.calls.toString());
    }

    /**
     * Records each view call as a word followed by a space, matching the expected strings word for
     * word.
     */
    private final class PageSpy implements IStraightToDemoWebBasedView {
        final StringBuilder calls = new StringBuilder();

        @Override
        public Observable<StraightToDemoCallbackResult> getWebViewCallbackObservable() {
            return callbacks;
        }

        @Override
        public void setLoadingAndCurtainVisibilityTo(boolean visibility) {
            calls.append("curtain:").append(visibility).append(' ');
        }

        @Override
        public void showError() {
            calls.append("showError ");
        }

        @Override
        public void cancelTimer() {
            calls.append("cancelTimer ");
        }
    }
}
