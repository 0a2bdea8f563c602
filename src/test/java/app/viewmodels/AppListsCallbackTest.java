/*
 * Checks that AppListsCallback handles a failed fetch of the game-centre data, caused by stopping
 * the stub server. It replaces the live data's earlier value with null and leaves the view model's
 * recommended list empty.
 */
package app.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.MutableLiveData;

import app.api.RetrofitApiService;

import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;
import com.selvavo.gamingcenter.models.network.GameCentreDataRequest;

import org.junit.Test;

import testing.ServerTest;

public class AppListsCallbackTest extends ServerTest {
    @Test
    public void aServerThatIsDownPostsNoData() throws InterruptedException {
        app();
        server.stop();
        GameCenterDataResponse earlier = new GameCenterDataResponse();
        MutableLiveData<GameCenterDataResponse> data = new MutableLiveData<>(earlier);
        MainActivityVM viewModel = new MainActivityVM();

        RetrofitApiService.Companion.create().fetchGameCentreData(new GameCentreDataRequest())
                .enqueue(new AppListsCallback(data, viewModel));
        // Starting from a non-null placeholder lets the wait end on any post, null included, which
        // a plain null check could not tell apart from nothing posted yet.
        awaitMain(() -> data.getValue() != earlier);

        assertNull(data.getValue());
        assertEquals(0, viewModel.recommendedApps.getItemCount());
    }
}
