/*
 * Fills the available space and centers a 50 dp circular progress indicator tinted with the
 * branded color resource. The paging and delete state screens show it while work is in progress.
 */
package ua.com.wl.presentation.compose.state_screen_utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.juicebar.R

@Composable
fun ProgressBarScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(50.dp),
            color = colorResource(id = R.color.color_branded),
        )
    }
}
