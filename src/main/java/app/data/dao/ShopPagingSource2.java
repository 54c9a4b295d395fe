/*
 * Maps rows from a Room limit/offset page query into Chain objects for paging. The query, database
 * and table names go to the superclass, and convertRows reads the chain, contact and list columns
 * of each row. Column positions are resolved once per cursor before any row is read, and the
 * output keeps the cursor's row order.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;

import chains.Chain;
import converters.StringListConverter;

import java.util.ArrayList;
import java.util.List;

public final class ShopPagingSource2 extends LimitOffsetPagingSource<Chain> {
    /**
     * Used only to reach the DAO's string-list converter while decoding the photo-URL column.
     */
    public final ShopChainDaoImpl dao;

    /**
     * Passes the query, database and observed tables to the superclass and keeps the DAO for its
     * converter.
     */
    public ShopPagingSource2(ShopChainDaoImpl shopChainDaoImpl, RoomSQLiteQuery query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.dao = shopChainDaoImpl;
    }

    /**
     * Produces one Chain per cursor row, in order. A cursor with no rows returns an empty list.
     */
    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final ArrayList<Chain> convertRows(Cursor cursor) {
        // The thirteen column positions are fetched once per call, so the per-row work in the loop
        // is only reads.
        int idIndex = p_2.L(cursor, "id");
        int nameIndex = p_2.L(cursor, "name");
        int aboutIndex = p_2.L(cursor, "about");
        int thumbImageUrlIndex = p_2.L(cursor, "thumb_image_url");
        int thumbPhotoUrlIndex = p_2.L(cursor, "thumb_photo_url");
        int thumbPhotoUrlsIndex = p_2.L(cursor, "thumb_photo_urls");
        int existAvailableShopsIndex = p_2.L(cursor, "is_exist_available_shops");
        int currentIndex = p_2.L(cursor, "is_current");
        int indexInResponseIndex = p_2.L(cursor, "index_in_response");
        int phoneIndex = p_2.L(cursor, "contact_phone");
        int homePageUrlIndex = p_2.L(cursor, "contact_home_page_url");
        int facebookPageUrlIndex = p_2.L(cursor, "contact_facebook_page_url");
        int instagramPageUrlIndex = p_2.L(cursor, "contact_instagram_page_url");
        // Sized to the row count up front, because the loop adds exactly one entry per row.
        ArrayList<Chain> result = new ArrayList<>(cursor.getCount());
        // The loop runs until moveToNext reports that there are no more rows.
        while (cursor.moveToNext()) {
            // The id is read directly as an int, whereas every text column below checks for NULL
            // first.
            int id = cursor.getInt(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
            String thumbImageUrl = cursor.isNull(thumbImageUrlIndex) ? null : cursor.getString(thumbImageUrlIndex);
            String thumbPhotoUrl = cursor.isNull(thumbPhotoUrlIndex) ? null : cursor.getString(thumbPhotoUrlIndex);
            String thumbPhotoUrls = cursor.isNull(thumbPhotoUrlsIndex) ? null : cursor.getString(thumbPhotoUrlsIndex);
            // Dereferences the converter field, which throws if it is null. The list is then
            // decoded through the static toList method.
            this.dao.stringListConverter.getClass();
            List<String> list = StringListConverter.toList(thumbPhotoUrls);
            Integer existAvailableShops = cursor.isNull(existAvailableShopsIndex) ? null : cursor.getInt(existAvailableShopsIndex);
            // NULL stays null, zero maps to false, and any non-zero value maps to true. For
            // example, a stored 1 gives Boolean.TRUE.
            Boolean isExistAvailableShops = existAvailableShops == null ? null : Boolean.valueOf(existAvailableShops.intValue() != 0);
            Contacts contacts;
            // contacts stay null only when every contact column is null
            if (cursor.isNull(phoneIndex) && cursor.isNull(homePageUrlIndex) && cursor.isNull(facebookPageUrlIndex) && cursor.isNull(instagramPageUrlIndex)) {
                contacts = null;
            } else {
                // Built when any one of the four contact columns is non-null. The other fields are
                // left null, so a row with only a home page URL still gets a Contacts object.
                contacts = new Contacts(cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex), cursor.isNull(homePageUrlIndex) ? null : cursor.getString(homePageUrlIndex), cursor.isNull(facebookPageUrlIndex) ? null : cursor.getString(facebookPageUrlIndex), cursor.isNull(instagramPageUrlIndex) ? null : cursor.getString(instagramPageUrlIndex));
            }
            Chain chain = new Chain(id, name, about, contacts, thumbImageUrl, thumbPhotoUrl, list, isExistAvailableShops);
            // is_current and index_in_response are set after construction because the Chain
            // constructor takes neither of them. A non-zero is_current becomes true.
            chain.isCurrent = cursor.getInt(currentIndex) != 0;
            chain.indexInResponse = cursor.getInt(indexInResponseIndex);
            result.add(chain);
        }
        return result;
    }
}
