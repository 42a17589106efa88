package stream.backwhen.vhsvault;

import M.e0_2;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/** Search field callbacks: key events for variant 0, query changes otherwise. */
public final class SearchResultsAction implements Function1<Object, Object> {
    public final int variant;
    public final e0_2 queryState;
    public final CoroutineScope scope;
    public final e0_2 resultsState;
    public final e0_2 loadingState;
    public final e0_2 errorState;
    public final e0_2 selectionState;

    public SearchResultsAction(e0_2 queryState, CoroutineScope scope, e0_2 resultsState, e0_2 loadingState, e0_2 errorState, e0_2 selectionState, int variant) {
        this.variant = variant;
        this.queryState = queryState;
        this.scope = scope;
        this.resultsState = resultsState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 needs a KeyboardActionScope and every other variant a String, or the cast throws.
        // Both paths share the same six states, so key handling and typing update the same
        // results, loading, error and selection values.
        switch (this.variant) {
            case 0:
                KeyboardActionScope keyEvent = (KeyboardActionScope) obj;
                return SearchScreenKt.onSearchKeyEvent(this.queryState, this.scope, this.resultsState, this.loadingState, this.errorState, this.selectionState, keyEvent);
            default:
                String query = (String) obj;
                return SearchScreenKt.onQueryChange(this.queryState, this.scope, this.resultsState, this.loadingState, this.errorState, this.selectionState, query);
        }
    }
}
