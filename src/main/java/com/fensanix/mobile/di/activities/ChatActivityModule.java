/*
 * Lets the chat activity's component inject seventeen fragments and dialogs, from its menus and
 * chat panes to its reaction screens. Each abstract method asks Dagger's Android processor for a
 * subcomponent built on the listed module. It also adds that subcomponent's factory to the
 * injector map under the return type's class. Only the return type matters: method names such as
 * provideGroupNotificationDialog or provideChooseReactionDialog need not match the class. Sibling
 * subcomponents cannot see each other's bindings, so anything two of these screens must share has
 * to come from the activity component or above. The methods are never called, which is why the
 * unused warnings are suppressed.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.chat.FragmentChat;
import com.fensanix.agentapp.app.chat.FragmentChatMessages;
import com.fensanix.agentapp.app.chat.FragmentChatSend;
import com.fensanix.mobile.di.fragments.AiMenuModule;
import com.fensanix.mobile.di.fragments.chat.AgentInfoFragmentModule;
import com.fensanix.mobile.di.fragments.chat.ChatEditMessageFragmentModule;
import com.fensanix.mobile.di.fragments.chat.ChatInfoFragmentModule;
import com.fensanix.mobile.di.fragments.chat.EmojiFragmentModule;
import com.fensanix.mobile.di.fragments.chat.FragmentChatMessagesModule;
import com.fensanix.mobile.di.fragments.chat.FragmentChatModule;
import com.fensanix.mobile.di.fragments.chat.FragmentChatSendModule;
import com.fensanix.mobile.di.fragments.chat.InviteFragmentModule;
import com.fensanix.mobile.di.fragments.chat.ReactionsListFragmentModule;
import com.fensanix.mobile.di.fragments.dialogs.AssignedMenuDialogModule;
import com.fensanix.mobile.di.fragments.dialogs.AttachMenuDialogModule;
import com.fensanix.mobile.di.fragments.dialogs.ChooseReactionDialogModule;
import com.fensanix.mobile.di.fragments.dialogs.GroupNotificationsDialogModule;
import com.fensanix.mobile.di.fragments.dialogs.ListSelectorDialogModule;
import com.fensanix.mobile.di.fragments.dialogs.MessageMenuDialogModule;
import com.fensanix.mobile.di.fragments.dialogs.ReactionPageFragmentModule;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;
import com.fensanix.mobile.ui.chat.edit.ChatEditMessageFragment;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;
import com.fensanix.mobile.ui.chat.invite.InviteFragment;
import com.fensanix.mobile.ui.chat.reactions.ReactionsListFragment;
import com.fensanix.mobile.ui.dialogs.emoji.EmojiFragment;
import com.fensanix.mobile.ui.dialogs.menu.assigned.AssignedMenuDialog;
import com.fensanix.mobile.ui.dialogs.menu.attach.AttachMenuDialog;
import com.fensanix.mobile.ui.dialogs.menu.mesage.MessageMenuDialog;
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsDialog;
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment;
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageFragment;
import com.fensanix.mobile.ui.dialogs.select.ListSelectorDialog;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import ui.menu.AiMenuFragment;

/**
 * Модуль активити чата
 */
@Module
abstract public class ChatActivityModule {

    /**
     * Dialogs are registered the same way as fragments; the injector map keys on the concrete
     * class only and does not tell the two kinds apart.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = AttachMenuDialogModule.class)
    abstract AttachMenuDialog provideAttachMenuDialog();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = MessageMenuDialogModule.class)
    abstract MessageMenuDialog provideMessageMenuDialog();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = AssignedMenuDialogModule.class)
    abstract AssignedMenuDialog provideAssignedMenuDialog();

    /**
     * AiMenuFragment sits under a separate package root but is injected through the same activity
     * component as the rest.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = AiMenuModule.class)
    abstract AiMenuFragment provideAiMenuFragment();

    /**
     * The send pane, the message list and the chat container each get their own subcomponent. A
     * binding made in FragmentChatSendModule is therefore invisible to FragmentChatMessages.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = FragmentChatSendModule.class)
    abstract FragmentChatSend provideFragmentChatSend();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = FragmentChatMessagesModule.class)
    abstract FragmentChatMessages provideFragmentChatMessages();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = FragmentChatModule.class)
    abstract FragmentChat provideFragmentChat();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = EmojiFragmentModule.class)
    abstract EmojiFragment provideEmojiFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ChatInfoFragmentModule.class)
    abstract ChatInfoFragment provideChatInfoFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = AgentInfoFragmentModule.class)
    abstract AgentInfoFragment provideAgentInfoFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ChatEditMessageFragmentModule.class)
    abstract ChatEditMessageFragment provideChatEditMessageFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ReactionsListFragmentModule.class)
    abstract ReactionsListFragment provideReactionsListFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = InviteFragmentModule.class)
    abstract InviteFragment provideInviteFragment();

    /**
     * The key here is GroupNotificationsDialog, taken from the return type; the shorter method
     * name has no effect.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = GroupNotificationsDialogModule.class)
    abstract GroupNotificationsDialog provideGroupNotificationDialog();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ListSelectorDialogModule.class)
    abstract ListSelectorDialog provideListSelectorDialog();

    /**
     * The entry is keyed by ChooseReactionFragment even though its module is named for a dialog.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ChooseReactionDialogModule.class)
    abstract ChooseReactionFragment provideChooseReactionDialog();

    /**
     * ReactionPageFragment needs an entry separate from ChooseReactionFragment, because a
     * registration covers only its exact class.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = ReactionPageFragmentModule.class)
    abstract ReactionPageFragment provideReactionPageFragment();

}
