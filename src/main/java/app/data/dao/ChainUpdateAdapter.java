/*
 * Binds one Chain entity onto a Room update statement that rewrites every column of the `chains`
 * row with the same id. Room's EntityDeletionOrUpdateAdapter takes the SQL from createQuery and
 * calls bind once per entity, so the placeholder indexes in bind must follow the column order in
 * the query. Nullable fields bind SQL NULL, the photo URL list is serialized to one string, and
 * the embedded contacts fill four columns.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import chains.Chain;
import converters.StringListConverter;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;

public final class ChainUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * DAO whose stringListConverter field bind reads.
     */
    public final ShopChainDaoImpl converters;

    @Override
    public final String createQuery() {
        // Fourteen placeholders: 1 to 13 take the new values in SET order, and 14 takes the id in
        // the WHERE clause. With OR ABORT, a constraint violation aborts this statement and undoes
        // its changes.
        return "UPDATE OR ABORT `chains` SET `id` = ?,`name` = ?,`about` = ?,`thumb_image_url` = ?,`thumb_photo_url` = ?,`thumb_photo_urls` = ?,`is_exist_available_shops` = ?,`is_current` = ?,`index_in_response` = ?,`contact_phone` = ?,`contact_home_page_url` = ?,`contact_facebook_page_url` = ?,`contact_instagram_page_url` = ? WHERE `id` = ?";
    }

    public ChainUpdateAdapter(ShopChainDaoImpl converters, UployalDatabase database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Chain entity = (Chain) o;
        statement.bindLong(1, entity.id);
        String name = entity.name;
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        String about = entity.about;
        if (about == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, about);
        }
        String thumbImageUrl = entity.thumbImageUrl;
        if (thumbImageUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, thumbImageUrl);
        }
        String thumbPhotoUrl = entity.thumbPhotoUrl;
        if (thumbPhotoUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, thumbPhotoUrl);
        }
        // Calling getClass() throws NullPointerException if the converter field is null, before
        // the static serialize call runs.
        this.converters.stringListConverter.getClass();
        String thumbPhotoUrls = StringListConverter.serialize(entity.thumbPhotoUrls);
        if (thumbPhotoUrls == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, thumbPhotoUrls);
        }
        Boolean isExistAvailableShops = entity.isExistAvailableShops;
        // The nullable Boolean is stored as an integer: TRUE binds 1, FALSE binds 0 and null binds
        // NULL.
        Integer isExistAvailableShopsValue = isExistAvailableShops == null ? null : Integer.valueOf(isExistAvailableShops ? 1 : 0);
        if (isExistAvailableShopsValue == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, isExistAvailableShopsValue.intValue());
        }
        // isCurrent is a primitive boolean, so column 8 is always 1 or 0 and never NULL.
        statement.bindLong(8, entity.isCurrent ? 1L : 0L);
        statement.bindLong(9, entity.indexInResponse);
        // When the embedded Contacts object is null, the else branch sets all four contact
        // columns, 10 to 13, to NULL.
        Contacts contacts = entity.contacts;
        if (contacts != null) {
            String phone = contacts.phone;
            if (phone == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, phone);
            }
            String homePageUrl = contacts.homePageUrl;
            if (homePageUrl == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, homePageUrl);
            }
            String facebookPageUrl = contacts.facebookPageUrl;
            if (facebookPageUrl == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, facebookPageUrl);
            }
            String instagramPageUrl = contacts.instagramPageUrl;
            if (instagramPageUrl == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, instagramPageUrl);
            }
        } else {
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
        }
        // Index 14 is the WHERE id and holds the same value as index 1. For an entity with id 5,
        // the statement matches row 5 and leaves its id at 5.
        statement.bindLong(14, entity.id);
    }
}
