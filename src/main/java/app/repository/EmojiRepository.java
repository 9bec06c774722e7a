/*
 * Reads every stored emoji row, in no set order, and saves emoji lists, wiping the table first
 * when the flag is set so the new list becomes the whole set.
 */
package app.repository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.EmojisDao;

import java.util.List;

public class EmojiRepository extends BaseRepository {
    private EmojisDao emojisDao;

    public EmojiRepository() {
        initDao();
    }

    private void initDao() {
        emojisDao = BaseApplication.getDaoSession().getEmojisDao();
    }

    public List getEmojis() {
        return emojisDao.queryBuilder().list();
    }

    public void saveEmojis(List emojiList, boolean b) {
        if (b) {
            emojisDao.deleteAll();
        }
        emojisDao.insertOrReplaceInTx(emojiList);
    }
}
