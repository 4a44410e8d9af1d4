package ui.topics
