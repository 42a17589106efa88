package stream.backwhen.vhsvault;

import M.e0_2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Builds the content of one season of a series box set. */
public final class SeriesBoxSetAction implements Function1<Object, Object> {
    public final Season season;
    public final ShelfItem item;
    public final Function3<Object, Object, Object, Object> onEpisode;
    public final FocusRequester focusRequester;
    public final e0_2 selectedState;

    public SeriesBoxSetAction(Season season, ShelfItem item, Function3<Object, Object, Object, Object> onEpisode, FocusRequester focusRequester, e0_2 selectedState) {
        this.season = season;
        this.item = item;
        this.onEpisode = onEpisode;
        this.focusRequester = focusRequester;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope or the cast throws. Every call forwards this
        // instance's season, item, callback, focus requester and selected state unchanged.
        LazyListScope listScope = (LazyListScope) obj;
        return SeriesBoxSetScreenKt.seasonContent(this.season, this.item, this.onEpisode, this.focusRequester, this.selectedState, listScope);
    }
}
