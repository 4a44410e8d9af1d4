package ui.topics.group
