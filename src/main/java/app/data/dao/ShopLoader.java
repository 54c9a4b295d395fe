/*
 * Runs a stored Room query against the dao's database and maps its first row to a Chain, turning
 * SQL NULLs into Java nulls and integer flags into booleans. Every column position is fetched by
 * name before any row is read. The cursor is closed on every path, while the query itself is only
 * released in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import util.DbUtil;
import chains.Chain;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;

/**
 * Reads one Chain from dao.database with the given query and returns null when the query
 * yields no rows.
 */
public final class ShopLoader implements Callable {
    /**
     * Released only in finalize, not after call, so call can run this query again while the loader
     * is alive.
     */
    public final androidx.room.RoomSQLiteQuery query;
    /**
     * Supplies both the database to query and the string list converter for thumb_photo_urls.
     */
    public final ShopChainDaoImpl dao;

    @Override
    public final Object call() {
        // Closed in the finally block below, so it is freed whether mapping succeeds or throws.
        Cursor cursor = DbUtil.query(this.dao.database, this.query, false);

        try {
            // Each column name is passed to p_2.L and the returned int is later used as a column
            // position on this cursor.
            int idIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "id");
            int nameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "name");
            int aboutIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "about");
            int thumbImageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "thumb_image_url");
            int thumbPhotoUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "thumb_photo_url");
            int thumbPhotoUrlsIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "thumb_photo_urls");
            int isExistAvailableShopsIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_exist_available_shops");
            int isCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_current");
            int indexInResponseIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "index_in_response");
            int contactPhoneIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_phone");
            int contactHomePageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_home_page_url");
            int contactFacebookPageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_facebook_page_url");
            int contactInstagramPageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_instagram_page_url");
            Chain result = null;
            // Only the first row is mapped; any further rows are ignored.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);

                String name;
                // Each nullable text column is checked with isNull first, so SQL NULL maps to Java
                // null instead of being read as text.
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                String about;
                if (cursor.isNull(aboutIndex)) {
                    about = null;
                } else {
                    about = cursor.getString(aboutIndex);
                }

                String thumbImageUrl;
                if (cursor.isNull(thumbImageUrlIndex)) {
                    thumbImageUrl = null;
                } else {
                    thumbImageUrl = cursor.getString(thumbImageUrlIndex);
                }

                String thumbPhoto;
                if (cursor.isNull(thumbPhotoUrlIndex)) {
                    thumbPhoto = null;
                } else {
                    thumbPhoto = cursor.getString(thumbPhotoUrlIndex);
                }

                String json;
                if (cursor.isNull(thumbPhotoUrlsIndex)) {
                    json = null;
                } else {
                    json = cursor.getString(thumbPhotoUrlsIndex);
                }

                // The raw thumb_photo_urls text, possibly null, goes through the dao's converter
                // to become the photo list.
                List thumbPhotos = this.dao.stringListConverter.toList(json);
                Integer isExistAvailableShopsVal;
                // The flag is kept three-state: NULL gives null, 0 gives false and any other
                // integer, for example 2, gives true.
                if (cursor.isNull(isExistAvailableShopsIndex)) {
                    isExistAvailableShopsVal = null;
                } else {
                    isExistAvailableShopsVal = cursor.getInt(isExistAvailableShopsIndex);
                }

                Boolean isExistAvailableShops;
                if (isExistAvailableShopsVal == null) {
                    isExistAvailableShops = null;
                } else {
                    isExistAvailableShops = isExistAvailableShopsVal != 0;
                }
                // The embedded contacts are absent when every contact column is null
                Contacts contacts;
                if (cursor.isNull(contactPhoneIndex) && cursor.isNull(contactHomePageUrlIndex)
                        && cursor.isNull(contactFacebookPageUrlIndex) && cursor.isNull(contactInstagramPageUrlIndex)) {
                    contacts = null;
                } else {
                    // Once any contact column is set, the rest may still be null, e.g. only a
                    // phone gives Contacts(phone, null, null, null).
                    String phone;
                    if (cursor.isNull(contactPhoneIndex)) {
                        phone = null;
                    } else {
                        phone = cursor.getString(contactPhoneIndex);
                    }
                    String homePageUrl;
                    if (cursor.isNull(contactHomePageUrlIndex)) {
                        homePageUrl = null;
                    } else {
                        homePageUrl = cursor.getString(contactHomePageUrlIndex);
                    }
                    String facebookPageUrl;
                    if (cursor.isNull(contactFacebookPageUrlIndex)) {
                        facebookPageUrl = null;
                    } else {
                        facebookPageUrl = cursor.getString(contactFacebookPageUrlIndex);
                    }
                    String instagramPageUrl;
                    if (cursor.isNull(contactInstagramPageUrlIndex)) {
                        instagramPageUrl = null;
                    } else {
                        instagramPageUrl = cursor.getString(contactInstagramPageUrlIndex);
                    }

                    contacts = new Contacts(phone, homePageUrl, facebookPageUrl,
                            instagramPageUrl);
                }
                // Constructor order differs from column order: contacts comes fourth, before the
                // image URLs.
                Chain shop = new Chain(id, name, about, contacts,
                        thumbImageUrl, thumbPhoto, thumbPhotos, isExistAvailableShops);
                // is_current and index_in_response are read without null checks and assigned after
                // construction; is_current is true for any non-zero value.
                shop.isCurrent = cursor.getInt(isCurrentIndex) != 0;
                shop.indexInResponse = cursor.getInt(indexInResponseIndex);
                result = shop;
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room when the loader is garbage-collected, so its release timing
        // depends on the collector.
        this.query.release();
    }

    public ShopLoader(ShopChainDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

}
