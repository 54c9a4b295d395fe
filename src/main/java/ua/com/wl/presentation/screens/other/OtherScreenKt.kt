/*
 * Builds a scrolling menu screen in Jetpack Compose from three LiveData values of the view model:
 * profile, guest status and business info. OtherScreen chooses which rows appear, using that state
 * plus flags and the template name read from appConfig. Every tap is handed back to a lambda the
 * caller passes in, so what a tap does is decided by the caller. ProfileBlock draws the signed-in
 * user's card with an initials badge, and ItemOther is the row shared by the other entries (icon,
 * label, optional right-aligned info, optional chevron). No state is kept here, and each LiveData
 * emission recomposes the layout from these values.
 */
package ua.com.wl.presentation.screens.other

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import profile.ConsumerProfile
import profile.city
import profile.contactInfo
import profile.fullName
import io.uployal.juicebar.R
import ua.com.wl.presentation.compose.primaryTextStyle
import ua.com.wl.presentation.compose.titleTextStyle
import units.toSp


/**
 * Lays out the whole menu, top to bottom, in one vertically scrolling Column. Each row wraps one
 * of the action lambdas in a new lambda and calls nothing else, so this function only decides
 * which rows appear and in what order.
 */
@Composable
fun OtherScreen(viewModel: OtherFragmentVM,
                actionProfile: () -> Unit,
                actionCity: () -> Unit,
                actionRegister: () -> Unit,
                actionNews: () -> Unit,
                actionMap: () -> Unit,
                actionBookings: () -> Unit,
                actionInviteFriends: () -> Unit,
                actionSettings: () -> Unit,
                actionFaq: () -> Unit,
                actionFeedback: () -> Unit,
                actionPrivacyPolicy: () -> Unit,
                actionAboutDeveloper: () -> Unit,
                actionLogout: () -> Unit,
                ) {

    // observeAsState starts from the LiveData's current value, which may be null, and recomposes
    // on every later emission. Because profileData and businessInfo can be null at first, every
    // read of them below uses safe calls.
    val profileData by viewModel.profile.observeAsState()
    val isGuest by viewModel.isGuest.observeAsState()
    val businessInfo by viewModel.businessInfo.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())) {

        // isGuest is a nullable Boolean, so it is compared with == false and == true. While it is
        // still null, none of the profile card, city row, register row or logout row is shown;
        // only the two grouping cards and the referral banner can render.
        if (isGuest == false) {
            ProfileBlock(
                profileData,
                action = { actionProfile() },
            )
            // The info text is the city's toString(), or an empty string when the profile or its
            // city is null.
            ItemOther(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.unit_dp_16),
                        top = dimensionResource(id = R.dimen.unit_dp_4),
                        end = dimensionResource(id = R.dimen.unit_dp_16),
                        bottom = dimensionResource(id = R.dimen.unit_dp_4)
                    ),
                icon = R.drawable.ic_map_pin,
                label = stringResource(R.string.CITY),
                info = profileData?.city?.toString() ?: "",
                action = { actionCity() }
            )
        }


        // Guests get a register row in place of the profile card and city row. For a non-null
        // isGuest, exactly one of the two branches runs.
        if (isGuest == true) {
            ItemOther(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.unit_dp_16),
                        top = dimensionResource(id = R.dimen.unit_dp_4),
                        end = dimensionResource(id = R.dimen.unit_dp_16),
                        bottom = dimensionResource(id = R.dimen.unit_dp_4)
                    ),
                icon = R.drawable.ic_user_profile,
                label = stringResource(R.string.REGISTER),
                action = { actionRegister() })
        }

        // First grouping card. Its rows pass border = null, so only the card's own 1 dp outline is
        // drawn around the group rather than one outline per row.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.unit_dp_16),
                    top = dimensionResource(id = R.dimen.unit_dp_4),
                    end = dimensionResource(id = R.dimen.unit_dp_16),
                    bottom = dimensionResource(id = R.dimen.unit_dp_4)),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp)),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.color_background_card_primary)),
            border = BorderStroke(1.dp, colorResource(R.color.color_thirty))) {

            // All Aricles Nwes Feed Button
            ItemOther(border = null,
                icon = R.drawable.ic_other_news_feed,
                label = stringResource(R.string.ALL_ARTICLES),
                action = { actionNews() })

            //All Establishments Page Button
            ItemOther(border = null,
                icon = R.drawable.ic_other_establishments,
                label = stringResource(R.string.MAP_ITEM_TITLE),
                action = { actionMap() })

            // Shows Bookings Button
            val shouldShowBooking = businessInfo?.getReservationsEnabled() == true
            // All three checks must pass. First, reservations must be enabled, and anything other
            // than true counts as off, including a null businessInfo. Second, the config flag must
            // be set, read with true as its default argument. Third, the template name must equal
            // one of the two literals. For example, an enabled business whose template name
            // matches neither literal gets no bookings row.
            if (shouldShowBooking
                && viewModel.appConfig.getBoolean("DLP_SHOW_RESERVATIONS_BLOCK", true)
                && (viewModel.appConfig.template.name == "PREMIUM" || viewModel.appConfig.template.name == "OPTIMAL")
            )
                ItemOther(border = null,
                    icon = R.drawable.ic_other_bookings,
                    label = stringResource(R.string.MY_RESERVATIONS),
                    action = { actionBookings() })
        }


        // The referral banner depends only on this config flag (default argument true), so guests
        // and signed-in users see it alike.
        if (viewModel.appConfig.getBoolean("DLP_SHOW_REFERRAL_SYSTEM", true)) {
            // Modifier order matters here. Padding comes before background and clickable, so the
            // 16/4 dp margin stays transparent and lies outside the tap area. The infinite x end
            // offset makes the horizontal gradient span the row's full drawn width, from the first
            // colour at the left to the second at the right.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp, 4.dp, 16.dp, 4.dp)
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                colorResource(R.color.color_gradient_first),
                                colorResource(R.color.color_gradient_second),
                            ),
                            start = Offset.Zero,
                            end = Offset(Float.POSITIVE_INFINITY, 0f)),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp)),
                        alpha = 1f
                    )
                    .clickable {
                        actionInviteFriends()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Either string resource may be blank; the text built below leaves out any blank
                // part.
                val invite_friends_btn_title =
                    stringResource(R.string.REFERAL_INVITE_BUTTON_TITLE)
                val invite_friends_btn_descr =
                    stringResource(R.string.REFERAL_INVITE_BUTTON_DESCRIPTION)

                // weight(1f) gives the text all the width the image doesn't take, which keeps the
                // image at the row's right edge.
                Text(
                    text = buildString {
                        // For example, title "Invite" with description "Get a bonus" gives
                        // "Invite\nGet a bonus". A blank title leaves only the description. A
                        // blank description leaves "Invite\n" with a trailing newline, and two
                        // blanks give an empty text.
                        if (invite_friends_btn_title.isNotBlank()) {
                            append(invite_friends_btn_title)
                            append('\n')
                        }

                        if (invite_friends_btn_descr.isNotBlank()) {
                            append(invite_friends_btn_descr)
                        }
                    },
                    modifier = Modifier.weight(1f).padding(16.dp),
                    color = colorResource(
                        R.color.color_secondary_white
                    ),
                    style = TextStyle(
                        fontSize = dimensionResource(R.dimen.text_size_medium).toSp(),
                        fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(R.color.color_text_secondary)
                    )
                )
                // A null contentDescription marks the image as decorative for accessibility
                // services; the text beside it carries the meaning.
                Image(
                    painter = painterResource(id = R.drawable.ic_invite_friends_other),
                    contentDescription = null
                )
            }
        }


        // Second grouping card: these rows show regardless of guest state or config. As in the
        // first card, each row passes border = null.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.unit_dp_16),
                    top = dimensionResource(id = R.dimen.unit_dp_4),
                    end = dimensionResource(id = R.dimen.unit_dp_16),
                    bottom = dimensionResource(id = R.dimen.unit_dp_4)),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp)),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.color_background_card_primary)),
            border = BorderStroke(1.dp, colorResource(R.color.color_thirty))
        ) {

            // Settings page button
            ItemOther(modifier = Modifier.padding(0.dp),
                border = null,
                icon = R.drawable.ic_other_settings,
                label = stringResource(R.string.SETTINGS),
                action = { actionSettings() })

            // FAQ button
            ItemOther(border = null,
                icon = R.drawable.ic_other_faq,
                label = stringResource(R.string.FAQ),
                action = { actionFaq() })

            // Feedback page button
            ItemOther(modifier = Modifier.padding(0.dp),
                border = null,
                icon = R.drawable.ic_other_feedback,
                label = stringResource(R.string.FEEDBACK),
                action = { actionFeedback() })

            // Privacy Policy page button
            ItemOther(border = null,
                icon = R.drawable.ic_privacy_policy,
                label = stringResource(R.string.PRIVACY_POLICY),
                action = { actionPrivacyPolicy() })

            // About Dev button
            ItemOther(border = null,
                icon = R.drawable.ic_shield,
                label = stringResource(R.string.ABOUT_DEVELOPER),
                action = { actionAboutDeveloper() })
        }
        // Logout comes last and only for signed-in users. It hides the chevron and uses a 16 dp
        // bottom padding that closes the scrolling list.
        if (isGuest == false) {
            ItemOther(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.unit_dp_16),
                        top = dimensionResource(id = R.dimen.unit_dp_4),
                        end = dimensionResource(id = R.dimen.unit_dp_16),
                        bottom = dimensionResource(id = R.dimen.unit_dp_16)
                    ),
                icon = R.drawable.ic_other_sign_out,
                label = stringResource(R.string.LOGOUT),
                showNavigateIcon = false,
                action = { actionLogout() })

        }
    }
}


/**
 * Signed-in user's card, made of an initials badge, the full name and the contact info, with the
 * whole card clickable. A null profile still renders the card, only with empty texts.
 */
@Composable
fun ProfileBlock(
    profile: ConsumerProfile?,
    action: () -> Unit
) {
    // Read here in composable scope because the drawBehind lambda below is a plain draw scope
    // where colorResource can't be called.
    val colorBranded = colorResource(R.color.color_branded)
    // Initials built from the first letter of every word of the name
    val userName = profile?.fullName()
        ?.split(' ')
        ?.map { it.firstOrNull()?.toString() }
        ?.filterNotNull()
        ?.reduceOrNull { acc, string -> acc + string }
    // Padding is the outermost modifier, then border, then clickable, so the 16 dp margin is
    // neither outlined nor tappable.
    Card(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.unit_dp_16),
                top = dimensionResource(id = R.dimen.unit_dp_16),
                end = dimensionResource(id = R.dimen.unit_dp_16),
                bottom = dimensionResource(id = R.dimen.unit_dp_4)
            )
            .border(
                BorderStroke(1.dp, colorResource(R.color.color_thirty)),
                RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp))
            )
            .clickable { action() }
    ) {
        // Background comes before padding, so the card colour also fills the 16 dp inner padding.
        Row(
            modifier = Modifier
                .background(colorResource(R.color.color_background_card_primary))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Worked example of the initials: "Ann Lee" splits into "Ann" and "Lee", which gives
            // "A" and "L", joined as "AL". A double space yields an empty word whose firstOrNull
            // is null, and that word is dropped. An empty name leaves no letters, so reduceOrNull
            // returns null and the badge shows "", as it does for a null profile. There is no cap:
            // a three-word name gives three letters.
            Text(
                text = userName ?: "",
                modifier = Modifier
                    .drawBehind {
                        // The circle is drawn behind the text and centred on the text's padded
                        // box, because drawBehind comes before padding. Its radius is given in
                        // pixels, not dp.
                        drawCircle(
                            color = colorBranded,
                            radius = 80f,
                        )
                    }
                    .padding(16.dp),
                style = TextStyle(
                    color = colorResource(R.color.color_secondary_white),
                    fontSize = 22.dp.toSp(),
                    fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                    fontWeight = FontWeight.SemiBold))

            // weight(1f) gives the name and contact column all the space between the badge and the
            // chevron. A long name is therefore cut with an ellipsis instead of pushing the
            // chevron off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        end = 24.dp
                    )
            ) {
                // The full name is limited to one line and ends in an ellipsis when it is too
                // long.
                Text(
                    text = profile?.fullName() ?: "",
                    modifier = Modifier.padding(bottom = 8.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = titleTextStyle(FontWeight.Medium)
                )

                // Contact info has no line limit, so long text wraps and makes the card taller.
                Text(
                    text = profile?.contactInfo?.toString() ?: "",
                    style = primaryTextStyle(FontWeight.Medium)
                )

            }
            // Navigate icon
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "chevron icon",
                modifier = Modifier
                    .size(
                        dimensionResource(id = R.dimen.icon_size_small)
                    ),
                tint = colorResource(R.color.color_text_grey)
            )
        }

    }
}

/**
 * Row shared by every menu entry except the profile card and the referral banner. The border and
 * shape defaults are read from resources at each call. Rows inside grouping cards pass border =
 * null, while standalone rows keep the 1 dp outline. info defaults to an empty string and
 * showNavigateIcon to true.
 */
@Composable
fun ItemOther(modifier: Modifier = Modifier,
              border: BorderStroke? = BorderStroke(1.dp, colorResource(R.color.color_thirty)),
              shape: Shape = RoundedCornerShape(dimensionResource(id = R.dimen.surface_corner_radius_10dp)),
              @DrawableRes icon: Int,
              label: String,
              info: String = "",
              showNavigateIcon: Boolean = true,
              action: () -> Unit) {
    // The caller's modifier comes first, so any padding passed in sits outside fillMaxWidth and
    // clickable; only the card itself responds to taps.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { action() },
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.color_background_card_primary)),
        border = border
    ) {
        // The 16 dp padding here is inside the card, so it is part of the tap area and the card
        // background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "icon",
                modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_small)),
                tint = colorResource(R.color.color_branded)
            )

            //label&info
            Text(
                text = label,
                modifier = Modifier.padding(start = 18.dp),
                style = primaryTextStyle(FontWeight.Medium)
            )

            // The info text takes weight(1f) and aligns to the end, so it sits just left of the
            // chevron. Even when empty it fills the gap, which keeps the chevron pinned to the
            // right edge. The label has no weight, so a long label shrinks the space left for
            // info.
            Text(
                text = info,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp),
                textAlign = TextAlign.End,
                style = TextStyle(
                    fontSize = dimensionResource(R.dimen.text_size_regular).toSp(),
                    fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(R.color.color_text_grey)
                )
            )

            //navigate icon
            if (showNavigateIcon) {
                // The chevron is drawn unless showNavigateIcon is false; in this file only the
                // logout row passes false.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = "chevron icon",
                    modifier = Modifier.size(
                        dimensionResource(id = R.dimen.icon_size_small)),
                    tint = colorResource(R.color.color_text_grey)
                )
            }

        }

    }

}
