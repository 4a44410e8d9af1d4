/*
 * Lists every activity the dependency graph can inject, plus the Frame class nested in
 * FragmentMainDeprecated. Each abstract method gives one screen type its own child graph of the
 * app component, and the modules named on it are visible only inside that child graph. The
 * matching ActivitiesModule_Provide* modules hold the subcomponent and the class-keyed injector
 * factory for each method, and they are named after the method, not the screen class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.chat.transfer.TransferCommentActivity;
import com.fensanix.agentapp.app.main.FragmentMainDeprecated;
import com.fensanix.agentapp.app.main.MainActivityDeprecated;
import com.fensanix.agentapp.app.preference.SettingsActivity;
import com.fensanix.mobile.di.fragments.MainFragmentsModule;
import com.fensanix.mobile.ui.auth.AuthActivity;
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsActivity;
import com.fensanix.mobile.ui.chat.transfer.TransferActivity;
import com.fensanix.mobile.ui.main.MainActivity;
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorActivity;
import com.fensanix.mobile.ui.profile.ProfileActivity;
import com.fensanix.mobile.ui.scheduler.SchedulerActivity;
import com.fensanix.mobile.ui.status.AgentStatusActivity;
import com.fensanix.mobile.ui.tasks.edit.EditTaskActivity;

import dagger.android.ContributesAndroidInjector;

import ui.topics.TopicsActivity;

@dagger.Module
public abstract class ActivitiesModule {

    /**
     * MainActivityDeprecated and MainActivity get the same two modules, so a binding change in
     * MainActivityModule or MainFragmentsModule reaches both screens.
     */
    @ContributesAndroidInjector(modules = {MainActivityModule.class, MainFragmentsModule.class})
    abstract MainActivityDeprecated provideMainActivityDeprecated();

    @ContributesAndroidInjector(modules = AuthActivityModule.class)
    abstract AuthActivity provideAuthActivity();

    /**
     * No modules are listed, so Frame can receive only bindings from the app graph.
     */
    @ContributesAndroidInjector
    abstract FragmentMainDeprecated.Frame provideFrameActivity();

    @ContributesAndroidInjector(modules = ChatActivityModule.class)
    abstract ChatActivity provideChatActivity();

    @ContributesAndroidInjector(modules = SettingsActivityModule.class)
    abstract SettingsActivity provideSettingsActivity();

    @ContributesAndroidInjector(modules = TransferCommentActivityModule.class)
    abstract TransferCommentActivity provideTransferCommentActivity();

    @ContributesAndroidInjector(modules = TransferActivityModule.class)
    abstract TransferActivity provideTransferActivity();

    /**
     * The method name doubles Activity, as does the matching
     * ActivitiesModule_ProvideEditTaskActivityActivity.
     */
    @ContributesAndroidInjector(modules = EditTaskActivityModule.class)
    abstract EditTaskActivity provideEditTaskActivityActivity();

    @ContributesAndroidInjector(modules = SchedulerActivityModule.class)
    abstract SchedulerActivity provideSchedulerActivity();

    @ContributesAndroidInjector(modules = AgentStatusActivityModule.class)
    abstract AgentStatusActivity provideAgentStatusActivity();

    /**
     * Of the fifteen methods here, only this one carries ActivityScope.
     */
    @com.fensanix.mobile.di.ActivityScope
    @ContributesAndroidInjector(modules = TopicsActivityModule.class)
    abstract TopicsActivity provideTopicsActivity();

    @ContributesAndroidInjector(modules = AssignedAgentsActivityModule.class)
    abstract AssignedAgentsActivity provideAssignedAgentsActivity();

    /**
     * The method name says Notifications while the class is NotificationsMonitorActivity; the
     * matching module follows the method name.
     */
    @ContributesAndroidInjector(modules = NotificationsMonitorActivityModule.class)
    abstract NotificationsMonitorActivity provideNotificationsActivity();

    /**
     * Likewise, ProfileActivity is contributed under the name provideProfileEditActivity.
     */
    @ContributesAndroidInjector(modules = ProfileActivityModule.class)
    abstract ProfileActivity provideProfileEditActivity();

    @ContributesAndroidInjector(modules = {MainActivityModule.class, MainFragmentsModule.class})
    abstract MainActivity provideMainActivity();
}
