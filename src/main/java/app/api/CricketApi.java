package app.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The cricket data API. Every call passes the API key as "token"; ids travel as query parameters.
 * Each reply is {"status": true|false, "data": ...}; callers turn the body back into JSON with Gson
 * and read it with org.json. With an Object body Gson gives numbers as doubles, so 12 reads back as
 * "12.0". Overloads exist where callers pass an id of another type.
 */
public interface CricketApi {

    @GET("matches/live")
    Call<Object> getLiveMatchList(@Query("token") String token);

    @GET("matches/upcoming")
    Call<Object> getUpcomingMatchList(@Query("token") String token);

    /**
     * An int seriesId is always sent, so 0 goes out as series_id=0 rather than being left out.
     */
    @GET("matches/upcoming")
    Call<Object> getUpcomingMatchList(@Query("token") String token, @Query("series_id") int seriesId);

    @GET("matches/recent")
    Call<Object> getRecentMatchList(@Query("token") String token);

    @GET("matches/recent")
    Call<Object> getRecentMatches(@Query("token") String token, @Query("series_id") int seriesId);

    @GET("match/details")
    Call<Object> getLiveMatchDetails(@Query("token") String token, @Query("match_id") int matchId);

    /**
     * The String overload sends the text as given, so an id read back as "12.0" goes out as
     * match_id=12.0. The int overload sends 12.
     */
    @GET("match/commentary")
    Call<Object> getCommentaryList(@Query("token") String token, @Query("match_id") String matchId);

    @GET("match/commentary")
    Call<Object> getCommentaryList(@Query("token") String token, @Query("match_id") int matchId);

    /**
     * Same rule as getCommentaryList: pass an int, or whole-number text, to avoid sending "12.0".
     */
    @GET("match/scorecard")
    Call<Object> getMatchScoreCardByMatchID(@Query("token") String token, @Query("match_id") String matchId);

    @GET("match/scorecard")
    Call<Object> getMatchScoreCardByMatchID(@Query("token") String token, @Query("match_id") int matchId);

    @GET("match/match_info")
    Call<Object> getMatchInfoByMatchId(@Query("token") String token, @Query("match_id") int matchId);

    @GET("match/fancy")
    Call<Object> getFancyListByMatchID(@Query("token") String token, @Query("match_id") int matchId);

    @GET("match/odds_history")
    Call<Object> getOddsHistoryByMatchId(@Query("token") String token, @Query("match_id") int matchId);

    @GET("match/squads")
    Call<Object> getPlayerByMatchId(@Query("token") String token, @Query("match_id") int matchId);

    @GET("match/playing_xi")
    Call<Object> getPlayingXIByMatchId(@Query("token") String token, @Query("match_id") int matchId);

    @GET("match/man_of_the_match")
    Call<Object> getManOfTheMatch(@Query("token") String token, @Query("match_id") int matchId);

    // A null seriesId leaves the parameter out, and the server answers status false.
    @GET("series/points_table")
    Call<Object> getPointsTable(@Query("token") String token, @Query("series_id") Long seriesId);

    @GET("series/list")
    Call<Object> getSeriesList(@Query("token") String token);

    /**
     * Typed as JsonObject rather than Object, so Gson keeps the numbers as the server wrote them
     * instead of turning them into doubles.
     */
    @GET("news/list")
    Call<JsonObject> getNewsList(@Query("token") String token);

    @GET("news/story")
    Call<Object> getNewsByID(@Query("token") String token, @Query("news_id") int newsId);

    // Player types 1-3 men's Test, 4-6 men's ODI, 7-9 men's T20, 10-12 women's ODI and 13-15
    // women's T20 (batsman, bowler, all-rounder); team types 16 T20, 17 ODI, 18 Test.
    @GET("rankings")
    Call<JsonElement> getPlayerRanking(@Query("token") String token, @Query("type") int type);
}
