package ua.com.wl.presentation.screens.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import io.uployal.juicebar.R

/**
 * Holds the lambda in an object so every list item reuses one instance.
 */
object ComposableSingletons {
    // List item showing a progress indicator in the branded colour
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(color = colorResource(R.color.color_branded))
    }
}
