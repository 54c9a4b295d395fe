/*
 * Navigation arguments for the article screen, carrying one int news item id. fromBundle reads it
 * from the bundle key "news_item_id", and two instances are equal when their ids match.
 */
package ua.com.wl.presentation.screens.article;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class ArticleFragmentArgs implements NavArgs {

  public final int newsItemId;

  public ArticleFragmentArgs(
    int newsItemId
  ) {

    this.newsItemId = newsItemId;

  }

  public static final ArticleFragmentArgs fromBundle(Bundle bundle) {
      // Checks that the bundle holds the argument.
      if (ArgsBundles.hasArgument(bundle, ArticleFragmentArgs.class, "news_item_id")) {
          // Read only after the presence check, so a default 0 from getInt cannot stand in for a
          // missing key.
          int newsItemId = bundle.getInt("news_item_id");
          return new ArticleFragmentArgs(newsItemId);
      } else {
          // The argument has no default, so a bundle without the key fails here rather than
          // producing an id.
          throw new IllegalArgumentException("Required argument \"news_item_id\" is missing and does not have an android:defaultValue");
      }
  }

    @Override
    public String toString() {
        return "ArticleFragmentArgs(newsItemId=" + newsItemId + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArticleFragmentArgs)) {
            return false;
        }

        final ArticleFragmentArgs otherClass = (ArticleFragmentArgs) o;

        if (newsItemId != otherClass.newsItemId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, so equal args always share a hash; for example id 42 hashes
        // to 42.
        return newsItemId;
    }
}
