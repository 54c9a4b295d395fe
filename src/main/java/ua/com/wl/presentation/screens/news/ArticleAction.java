/*
 * Navigation direction to the article destination that carries a news item id. getArguments places
 * the id under "news_item_id" in a Bundle it builds anew on each call. The id alone decides
 * equality and the hash.
 */
package ua.com.wl.presentation.screens.news;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class ArticleAction implements NavDirections {
    public final int newsItemId;

    public ArticleAction(int newsItemId) {
        this.newsItemId = newsItemId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ArticleAction) && this.newsItemId == ((ArticleAction) obj).newsItemId;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.article;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("news_item_id", this.newsItemId);
        return bundle;
    }

    /**
     * The id doubles as the hash, so any two ArticleAction(7) objects both hash to 7 and compare
     * equal.
     */
    public int hashCode() {
        return this.newsItemId;
    }

    public String toString() {
        return ArgsFormatter.format(new StringBuilder("Article(newsItemId="), this.newsItemId, ")");
    }
}
