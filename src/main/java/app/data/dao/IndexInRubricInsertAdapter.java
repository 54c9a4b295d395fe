/*
 * Inserts IndexInRubric entities into indices_in_rubric through Room's insertion adapter,
 * replacing any existing row whose key conflicts. createQuery supplies the statement with four
 * placeholders, and bind fills them from one entity.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import indices.IndexInRubric;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class IndexInRubricInsertAdapter extends EntityInsertionAdapter {
    public IndexInRubricInsertAdapter(UployalDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `indices_in_rubric` (`id`,`offer_id`,`rubric_id`,`index_in_response`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        IndexInRubric indexInRubric = (IndexInRubric) obj;
        // Placeholders are 1-based and follow the column list, so key binds to id and position
        // binds to index_in_response.
        statement.bindLong(1, indexInRubric.key);
        statement.bindLong(2, indexInRubric.offerId);
        statement.bindLong(3, indexInRubric.rubricId);
        statement.bindLong(4, indexInRubric.position);
    }
}
