/*
 * Binds every field of a NotificationEntity, including its embedded PushData, into one INSERT OR
 * REPLACE statement on the notifications table. Each nullable value is bound as NULL when absent.
 * The two lists go through StringListConverter.serialize, and the push type is stored by its enum
 * name. The converters holder passed at construction is reached during binding.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import notifications.NotificationEntity;
import push.PushData;
import converters.StringListConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.history.notifications.PushType;
import util.ArgsFormatter;

public final class NotificationInsertAdapter extends EntityInsertionAdapter {
    /**
     * Holder whose listConverter and entityConverters fields are reached while binding; set once
     * in the constructor.
     */
    public final NoveltyIndexDao converters;

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Integer targetObjectId = null;
        NotificationEntity notification = (NotificationEntity) entity;
        // id is a primitive, so it is bound directly with no null branch.
        statement.bindLong(1, notification.id);
        String notificationType = notification.type;
        if (notificationType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, notificationType);
        }
        Integer objectId = notification.objectId;
        if (objectId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, objectId.intValue());
        }
        Integer objectContentTypeId = notification.objectContentTypeId;
        if (objectContentTypeId == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, objectContentTypeId.intValue());
        }
        String title = notification.title;
        if (title == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, title);
        }
        String titleLocKey = notification.titleLocKey;
        if (titleLocKey == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, titleLocKey);
        }
        this.converters.listConverter.getClass();
        // A null result from serialize is stored as NULL below rather than as text.
        String titleLocArgs = StringListConverter.serialize(notification.titleLocArgs);
        if (titleLocArgs == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, titleLocArgs);
        }
        String body = notification.body;
        if (body == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, body);
        }
        String bodyLocKey = notification.bodyLocKey;
        if (bodyLocKey == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, bodyLocKey);
        }
        this.converters.listConverter.getClass();
        String bodyLocArgs = StringListConverter.serialize(notification.bodyLocArgs);
        if (bodyLocArgs == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, bodyLocArgs);
        }
        String sound = notification.sound;
        if (sound == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, sound);
        }
        String imageUrl = notification.imageUrl;
        if (imageUrl == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, imageUrl);
        }
        String clickAction = notification.clickAction;
        if (clickAction == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, clickAction);
        }
        Boolean isRead = notification.isRead;
        if (isRead == null) {
            statement.bindNull(14);
        } else {
            // SQLite has no boolean type: true is stored as 1 and false as 0, and a null Boolean
            // stays NULL, so all three states survive a round trip.
            statement.bindLong(14, isRead.booleanValue() ? 1 : 0);
        }
        String createdAt = notification.createdAt;
        if (createdAt == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, createdAt);
        }
        String readAt = notification.readAt;
        if (readAt == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, readAt);
        }
        // indexInResponse is a primitive and is always bound, with no null branch.
        statement.bindLong(17, notification.indexInResponse);
        PushData pushData = notification.data;
        // With data present, columns 18 to 22 come from its fields. Each branch returns early, so
        // the null binding at the end of the method runs only when data is null.
        if (pushData != null) {
            this.converters.entityConverters.getClass();
            PushType pushType = pushData.type;
            // The enum is stored by name(), so renaming a PushType constant changes the text
            // written for it, and a null type is bound as NULL.
            String pushTypeName = pushType != null ? pushType.name() : null;
            if (pushTypeName == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, pushTypeName);
            }
            String badge = pushData.badge;
            if (badge == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, badge);
            }
            String dataSound = pushData.sound;
            if (dataSound == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, dataSound);
            }
            String dataClickAction = pushData.clickAction;
            if (dataClickAction == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, dataClickAction);
            }
            Integer dataTargetObjectId = pushData.targetObjectId;
            if (dataTargetObjectId != null) {
                // targetObjectId starts as null and is set only here, so a missing value in data
                // falls through to bindNull(22).
                targetObjectId = Integer.valueOf(dataTargetObjectId.intValue());
            }
            if (targetObjectId == null) {
                statement.bindNull(22);
                return;
            } else {
                statement.bindLong(22, targetObjectId.intValue());
                return;
            }
        }
        // No embedded data: columns 18 to 21 are handed to ArgsFormatter.bindNulls, and column 22
        // is bound NULL next.
        ArgsFormatter.bindNulls(statement, 18, 19, 20, 21);
        statement.bindNull(22);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes on a unique key before
        // inserting, so reinserting a notification overwrites it; 22 columns match 22
        // placeholders.
        return "INSERT OR REPLACE INTO `notifications` (`id`,`type`,`object_id`,`object_content_type_id`,`title`,`title_loc_key`,`title_loc_args`,`body`,`body_loc_key`,`body_loc_args`,`sound`,`image_url`,`click_action`,`is_read`,`created_at`,`read_at`,`index_in_response`,`data_type`,`data_badge`,`data_sound`,`data_click_action`,`data_target_object_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public NotificationInsertAdapter(NoveltyIndexDao converters, UployalDatabase uployalDatabase) {
        super(uployalDatabase);
        this.converters = converters;
    }
}
