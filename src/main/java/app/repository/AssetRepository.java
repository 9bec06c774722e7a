/*
 * Stores and removes Asset rows and their Rendition rows through two DAOs fetched from the
 * application's session at construction. Assets are found by choice id or rationale id. They are
 * deleted either straight in SQL by a linked column or one at a time after their renditions.
 * saveAssets can also swap each asset's stored renditions for the ones it currently carries.
 */
package app.repository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.AssetDao;
import in.galrelix.rapl.models.dao.RenditionDao;

import java.util.ArrayList;
import java.util.List;

import app.model.Asset;

public class AssetRepository extends BaseRepository {
    private AssetDao assetDao;
    private RenditionDao renditionDao;

    public AssetRepository() {
        initDaos();
    }

    private void initDaos() {
        renditionDao = BaseApplication.getDaoSession().getRenditionDao();
        assetDao = BaseApplication.getDaoSession().getAssetDao();
    }

    private void saveRenditions(List renditions) {

        renditionDao.insertOrReplaceInTx(renditions);
    }

    /**
     * The SQL delete leaves already loaded Asset objects attached to the session's identity scope.
     */
    public void deleteByRationaleId(long rationaleId) {
        assetDao.queryBuilder()
                .where(AssetDao.Properties.RationaleId.eq(rationaleId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteRenditionsByAssetId(long id) {
        renditionDao.queryBuilder()
                .where(RenditionDao.Properties.AssetId.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * the stored asset of a choice, or null; like the rationale lookup, at most one is expected
     */
    public Asset getAssetForChoice(Long choiceId) {
        return assetDao.queryBuilder()
                .where(AssetDao.Properties.ChoiceId.eq(choiceId))
                .limit(1).unique();
    }

    /**
     * deletes the asset and its renditions
     */
    public void deleteAsset(Long assetId) {
        deleteRenditionsByAssetId(assetId);
        assetDao.deleteByKey(assetId);
    }

    /**
     * deletes straight in SQL, like deleteByRationaleId
     */
    public void deleteByChoiceId(Long choiceId) {
        assetDao.queryBuilder()
                .where(AssetDao.Properties.ChoiceId.eq(choiceId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Without limit(1), build().unique() throws when more than one asset has this rationale id,
     * and it returns null when none has.
     */
    public Asset getAssetByRationaleId(long rationaleId) {
        return assetDao.queryBuilder()
                .where(AssetDao.Properties.RationaleId.eq(rationaleId))
                .build().unique();
    }

    public void saveAssets(List assets, boolean clean) {
        assetDao.insertOrReplaceInTx(assets);
        // With clean false only the assets are written, and their renditions are not saved at all.
        if (clean) {
            List renditions = new ArrayList<>();
            List assetIds = new ArrayList();
            for (Asset asset : (List<Asset>) assets) {
                renditions.addAll(asset.getRenditions());
                assetIds.add(asset.getId());
            }
            // Old renditions of every saved asset are deleted before the new ones go in, because
            // insert-or-replace alone would keep renditions no longer listed. With asset 1 storing
            // r1 and r3 and now carrying r1 and r2, only r1 and r2 remain.
            renditionDao.queryBuilder()
                    .where(RenditionDao.Properties.AssetId.in(assetIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            saveRenditions(renditions);
        }
    }
}
