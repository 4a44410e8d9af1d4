/*
 * Declares, for dagger.android, which main-screen fragments and one dialog can receive member
 * injection, each with its own child module. Each @ContributesAndroidInjector method yields a
 * subcomponent whose injector factory is entered in a map keyed by the target class, as the
 * MainFragmentsModule_Provide* modules in this package show. The abstract methods are never
 * called; what counts is their return type and the modules listed on them.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.di.fragments.dialogs.GroupNotificationsDialogModule;
import com.fensanix.mobile.di.fragments.dialogs.InstructionsFragmentModule;
import com.fensanix.mobile.di.fragments.dialogs.TestSitesFragmentModule;
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsDialog;
import com.fensanix.mobile.ui.main.MainFragment;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.page.center.ContactCenterFragment;
import com.fensanix.mobile.ui.page.inbox.InboxPageFragment;
import com.fensanix.mobile.ui.page.inbox.instructions.InstructionsFragment;
import com.fensanix.mobile.ui.page.inbox.test.TestSitesFragment;
import com.fensanix.mobile.ui.page.my.MyPageFragment;
import com.fensanix.mobile.ui.page.search.SearchFragment;
import com.fensanix.mobile.ui.tasks.TasksFragment;
import com.fensanix.mobile.ui.team.TeamFragment;

import dagger.android.ContributesAndroidInjector;

/**
 * The class holds only abstract declarations, so it is never instantiated. It takes effect only
 * once it is listed among a component's modules.
 */
@dagger.Module
public abstract class MainFragmentsModule {

  @ContributesAndroidInjector(modules = MainFragmentModule.class)
  abstract MainFragment provideMainFragment();

  /**
   * The method name becomes part of a module class name. For example,
   * provideInboxPageFragmentFactory yields MainFragmentsModule_ProvideInboxPageFragmentFactory, so
   * renaming a method renames that class too.
   */
  @ContributesAndroidInjector(modules = InboxPageFragmentModule.class)
  abstract InboxPageFragment provideInboxPageFragmentFactory();

  @ContributesAndroidInjector(modules = InstructionsFragmentModule.class)
  abstract InstructionsFragment provideInstructionsFragmentFactory();

  @ContributesAndroidInjector(modules = TestSitesFragmentModule.class)
  abstract TestSitesFragment provideTestSitesFragment();

  @ContributesAndroidInjector(modules = MyPageFragmentModule.class)
  abstract MyPageFragment provideMyPageFragmentFactory();

  @ContributesAndroidInjector(modules = SearchFragmentModule.class)
  abstract SearchFragment provideSearchFragmentFactory();

  @ContributesAndroidInjector(modules = TeamFragmentModule.class)
  abstract TeamFragment provideTeamFragment();

  /**
   * The method name says Reminder, but the binding is keyed by the return type. TasksFragment is
   * therefore the class that gets an injector, under MainFragmentsModule_ProvideReminderFragment.
   */
  @ContributesAndroidInjector(modules = TasksFragmentModule.class)
  abstract TasksFragment provideReminderFragment();

  @ContributesAndroidInjector(modules = ContactCenterFragmentModule.class)
  abstract ContactCenterFragment provideContactCenterFragment();

  @ContributesAndroidInjector(modules = MenuFragmentModule.class)
  abstract MenuFragment provideMenuFragment();

  /**
   * The child module for this dialog comes from the dialogs subpackage, the same as for
   * InstructionsFragment and TestSitesFragment above.
   */
  @ContributesAndroidInjector(modules = GroupNotificationsDialogModule.class)
  abstract GroupNotificationsDialog provideGroupNotificationsDialog();

}
