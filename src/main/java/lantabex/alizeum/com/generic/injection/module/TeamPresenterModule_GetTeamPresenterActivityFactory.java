/*
 * Hands Dagger the IMainActivity view held by a TeamPresenterModule. Both get and the static proxy
 * read it from the module and check it with Preconditions.checkNotNull, so a null view throws with
 * that message instead of being injected.
 */
package lantabex.alizeum.com.generic.injection.module;

import lantabex.alizeum.com.generic.ui.main.IMainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamPresenterModule_GetTeamPresenterActivityFactory implements Factory<IMainActivity> {
    private final TeamPresenterModule module;

    public TeamPresenterModule_GetTeamPresenterActivityFactory(TeamPresenterModule module) {
        this.module = module;
    }

    @Override
    public IMainActivity get() {

        // Asks the module on every call; this factory holds no copy of the view.
        return Preconditions.checkNotNull(module.getTeamPresenterActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TeamPresenterModule_GetTeamPresenterActivityFactory create(TeamPresenterModule module) {
        return new TeamPresenterModule_GetTeamPresenterActivityFactory(module);
    }

    /**
     * Proxies {@link TeamPresenterModule#getTeamPresenterActivity()}.
     */
    public static IMainActivity proxyGetTeamPresenterActivity(TeamPresenterModule instance) {
        return Preconditions.checkNotNull(instance.getTeamPresenterActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
