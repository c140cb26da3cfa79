package app.ranking;

/**
 * TeamRanking's Test page: the Test team table.
 */
public class TestRankingFragment extends TeamFormatRankingFragment {

    @Override
    public int rankingType() {
        return 18;
    }
}
