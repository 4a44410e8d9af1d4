package ui.settings
