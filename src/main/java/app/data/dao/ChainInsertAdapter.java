/*
 * Writes one Chain into the chains table as a Room insert. createQuery gives the SQL with thirteen
 * placeholders, and bind fills them in the same column order. Nullable strings and the nullable
 * Boolean become SQL NULL when absent. The photo URL list is first turned into a single string by
 * StringListConverter. The embedded Contacts fills the last four columns. The constructor hands
 * the database to the superclass and keeps the ShopChainDaoImpl whose converter field bind
 * touches.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import chains.Chain;
import converters.StringListConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;

public final class ChainInsertAdapter extends EntityInsertionAdapter {
    public final ShopChainDaoImpl __converters;

    @Override
    public final String createQuery() {
        // OR ABORT makes SQLite fail the statement on a constraint conflict instead of replacing
        // the row. The column list order fixes the placeholder indexes used in bind, so adding or
        // moving a column means renumbering every bind call after it.
        return "INSERT OR ABORT INTO `chains` (`id`,`name`,`about`,`thumb_image_url`,`thumb_photo_url`,`thumb_photo_urls`,`is_exist_available_shops`,`is_current`,`index_in_response`,`contact_phone`,`contact_home_page_url`,`contact_facebook_page_url`,`contact_instagram_page_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Any item that is not a Chain fails here with ClassCastException before anything is
        // bound.
        final Chain entity = (Chain) item;
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.name);
        }
        if (entity.about == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.about);
        }
        if (entity.thumbImageUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.thumbImageUrl);
        }
        if (entity.thumbPhotoUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.thumbPhotoUrl);
        }
        // Calling getClass on the field throws NullPointerException when stringListConverter is
        // null, so bind fails before the static serialize call runs.
        __converters.stringListConverter.getClass();
        final String _tmp = StringListConverter.serialize(entity.thumbPhotoUrls);
        // A null result from serialize is stored as SQL NULL in thumb_photo_urls instead of as a
        // string.
        if (_tmp == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, _tmp);
        }
        // The nullable Boolean keeps three states: true becomes 1, false becomes 0 and null
        // becomes SQL NULL.
        final Integer _tmp_1;
        if (entity.isExistAvailableShops == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = entity.isExistAvailableShops ? 1 : 0;
        }
        if (_tmp_1 == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, _tmp_1);
        }
        // isCurrent is a primitive boolean, so column 8 always gets 0 or 1 and is never NULL.
        final int _tmp_2 = entity.isCurrent ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        statement.bindLong(9, entity.indexInResponse);
        // Embedded contacts fill columns 10 to 13
        final Contacts _tmpContacts = entity.contacts;
        // A null Contacts and a Contacts whose four fields are all null produce the same stored
        // row, with NULL in columns 10 to 13.
        if (_tmpContacts != null) {
            if (_tmpContacts.phone == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, _tmpContacts.phone);
            }
            if (_tmpContacts.homePageUrl == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, _tmpContacts.homePageUrl);
            }
            if (_tmpContacts.facebookPageUrl == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, _tmpContacts.facebookPageUrl);
            }
            if (_tmpContacts.instagramPageUrl == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, _tmpContacts.instagramPageUrl);
            }
        } else {
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
        }
    }

    public ChainInsertAdapter(ShopChainDaoImpl converters, UployalDatabase database) {
        super(database);
        this.__converters = converters;
    }
}
