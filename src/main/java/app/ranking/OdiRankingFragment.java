package app.ranking;

/**
 * TeamRanking's ODI page: the ODI team table.
 */
public class OdiRankingFragment extends TeamFormatRankingFragment {

    @Override
    public int rankingType() {
        // 17 is the ODI team type in getPlayerRanking's type list.
        return 17;
    }
}
