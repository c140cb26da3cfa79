package app.ranking;

/**
 * TeamRanking's T20 page: the T20 team table.
 */
public class T20RankingFragment extends TeamFormatRankingFragment {

    @Override
    public int rankingType() {
        return 16;
    }
}
